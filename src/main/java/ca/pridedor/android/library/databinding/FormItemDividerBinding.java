/*
 * Wraps the root LinearLayout of the form_item_divider layout. There are no child views to
 * resolve, so bind only rejects a null root before the cast.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.pridedor.android.mgbhlmfn.R;

public final class FormItemDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FormItemDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; the following addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.form_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormItemDividerBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed, so it is rejected here with a message
    // naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a LinearLayout fails this cast.
    return new FormItemDividerBinding((LinearLayout) rootView);
  }
}
