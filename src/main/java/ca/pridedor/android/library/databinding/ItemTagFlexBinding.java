/*
 * Binds the flexible tag layout: inflate builds R.layout.item_tag_flex, and bind wraps its
 * LinearLayout root. The root is kept both as the root and as the tag field, alongside the child
 * TextView tag_title. Only tag_title is looked up, so it is the only id the error can name.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class ItemTagFlexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tag;

  @NonNull
  public final TextView tagTitle;

  private ItemTagFlexBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tag,
      @NonNull TextView tagTitle) {
    this.rootView = rootView;
    this.tag = tag;
    this.tagTitle = tagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagFlexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagFlexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_flex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagFlexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // tag is the root itself rather than a child, so tag and getRoot() are the same object; the
      // cast throws ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout tag = (LinearLayout) rootView;

      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      return new ItemTagFlexBinding((LinearLayout) rootView, tag, tagTitle);
    }
    // Reachable only when tag_title was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
