/*
 * Wraps the root LinearLayout of the form_item_disclaimer layout. It exposes no children, so bind
 * only checks for a null root and casts it.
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

public final class FormItemDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FormItemDisclaimerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormItemDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so parent must not be null.
    View root = inflater.inflate(R.layout.form_item_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormItemDisclaimerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only thing that stops a null root from
    // being wrapped, because casting null would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any other view type throws ClassCastException here.
    return new FormItemDisclaimerBinding((LinearLayout) rootView);
  }
}
