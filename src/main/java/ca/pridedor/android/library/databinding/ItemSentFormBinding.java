/*
 * Binds the sent-form list item: inflate builds R.layout.item_sent_form, and bind looks up four
 * children (chevron, item_form_date, item_form_title, item_sent_form) below a LinearLayout root. A
 * returned binding has all four, because a missing id makes bind throw a NullPointerException that
 * names the missing view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class ItemSentFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView itemFormDate;

  @NonNull
  public final TextView itemFormTitle;

  /**
   * A CardView found among the root's children; it is not the root itself, which is what getRoot
   * returns.
   */
  @NonNull
  public final CardView itemSentForm;

  private ItemSentFormBinding(@NonNull LinearLayout rootView, @NonNull ImageView chevron,
      @NonNull TextView itemFormDate, @NonNull TextView itemFormTitle,
      @NonNull CardView itemSentForm) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.itemFormDate = itemFormDate;
    this.itemFormTitle = itemFormTitle;
    this.itemSentForm = itemSentForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind receives it directly; attachToParent is
    // honoured by the addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sent_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSentFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the listed order and id keeps the last one tried, so after a break it names
    // the first missing view. For example, with chevron and item_form_date present but
    // item_form_title absent, the message names item_form_title.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.item_form_date;
      TextView itemFormDate = ViewBindings.findChildViewById(rootView, id);
      if (itemFormDate == null) {
        break missingId;
      }

      id = R.id.item_form_title;
      TextView itemFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFormTitle == null) {
        break missingId;
      }

      id = R.id.item_sent_form;
      CardView itemSentForm = ViewBindings.findChildViewById(rootView, id);
      if (itemSentForm == null) {
        break missingId;
      }

      // The cast to LinearLayout succeeds only when the layout's root has that type; otherwise it
      // throws ClassCastException.
      return new ItemSentFormBinding((LinearLayout) rootView, chevron, itemFormDate, itemFormTitle,
          itemSentForm);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
