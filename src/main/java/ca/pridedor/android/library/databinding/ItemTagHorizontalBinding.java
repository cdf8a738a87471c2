/*
 * Wraps a layout whose root is a TextView: inflate builds R.layout.item_tag_horizontal, and bind
 * stores that one view both as the root and as tagTitle, with no child lookup.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.pridedor.android.mgbhlmfn.R;

public final class ItemTagHorizontalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object that getRoot returns, so changes made through either reference affect the one
   * view.
   */
  @NonNull
  public final TextView tagTitle;

  private ItemTagHorizontalBinding(@NonNull TextView rootView, @NonNull TextView tagTitle) {
    this.rootView = rootView;
    this.tagTitle = tagTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagHorizontalBinding bind(@NonNull View rootView) {
    // The only validation in bind; with no children to find, nothing else rejects a null root
    // before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView tagTitle = (TextView) rootView;

    return new ItemTagHorizontalBinding((TextView) rootView, tagTitle);
  }
}
