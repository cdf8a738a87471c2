/*
 * Binds a selectable tag layout: inflate builds R.layout.item_tag_selectable, and bind keeps the
 * LinearLayout root as both root and tag. It then looks up an ImageView, tag_deselect, and a
 * TextView, tag_title, beneath it. A missing child makes bind throw a NullPointerException naming
 * it, and tag_deselect is checked first.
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

public final class ItemTagSelectableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view, not a child; bind assigns it from rootView.
   */
  @NonNull
  public final LinearLayout tag;

  @NonNull
  public final ImageView tagDeselect;

  @NonNull
  public final TextView tagTitle;

  private ItemTagSelectableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tag,
      @NonNull ImageView tagDeselect, @NonNull TextView tagTitle) {
    this.rootView = rootView;
    this.tag = tag;
    this.tagDeselect = tagDeselect;
    this.tagTitle = tagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagSelectableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as tag, so no lookup is needed; the cast throws before any lookup if the
      // root is not a LinearLayout.
      LinearLayout tag = (LinearLayout) rootView;

      id = R.id.tag_deselect;
      ImageView tagDeselect = ViewBindings.findChildViewById(rootView, id);
      if (tagDeselect == null) {
        break missingId;
      }

      // Reached only after tag_deselect was found; if tag_title is missing, id now holds
      // R.id.tag_title for the message.
      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      return new ItemTagSelectableBinding((LinearLayout) rootView, tag, tagDeselect, tagTitle);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
