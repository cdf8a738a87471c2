/*
 * Binds the FAQ group header layout: inflate creates it from R.layout.item_faq_group and
 * optionally adds it to parent. bind then looks up an ImageView (faq_arrow) and a TextView
 * (faq_group_text) under a LinearLayout root. If either id is missing, bind throws, so a returned
 * object has both fields set.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class ItemFaqGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView faqArrow;

  @NonNull
  public final TextView faqGroupText;

  private ItemFaqGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView faqArrow,
      @NonNull TextView faqGroupText) {
    this.rootView = rootView;
    this.faqArrow = faqArrow;
    this.faqGroupText = faqGroupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; attaching is done by addView, so the view handed to bind is
    // the item root.
    View root = inflater.inflate(R.layout.item_faq_group, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // faq_arrow is checked first, so if both ids are missing the message names faq_arrow.
    missingId: {
      id = R.id.faq_arrow;
      ImageView faqArrow = ViewBindings.findChildViewById(rootView, id);
      if (faqArrow == null) {
        break missingId;
      }

      id = R.id.faq_group_text;
      TextView faqGroupText = ViewBindings.findChildViewById(rootView, id);
      if (faqGroupText == null) {
        break missingId;
      }

      return new ItemFaqGroupBinding((LinearLayout) rootView, faqArrow, faqGroupText);
    }
    // id still holds the lookup that returned null, which getResourceName turns into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
