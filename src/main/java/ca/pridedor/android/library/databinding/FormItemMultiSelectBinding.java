/*
 * Binds the form_item_multi_select layout, a LinearLayout root holding four TextViews, to typed
 * fields. Inflation goes through inflate, which always delegates to bind. bind resolves the
 * children one id at a time and stops at the first miss, throwing a NullPointerException that
 * carries that view's resource name. On success it hands every found view to the private
 * constructor, and the resulting object is only read afterwards.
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

public final class FormItemMultiSelectBinding implements ViewBinding {
  /**
   * Kept for getRoot; it is the very View given to bind, cast to LinearLayout, so a layout with a
   * different root type fails in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null by construction: the constructor is private and bind calls it only after all four
   * views were found.
   */
  @NonNull
  public final TextView tvFormMultiSelect;

  @NonNull
  public final TextView tvFormMultiSelectDescription;

  @NonNull
  public final TextView tvFormMultiSelectLabel;

  @NonNull
  public final TextView tvFormMultiSelectRequired;

  private FormItemMultiSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFormMultiSelect, @NonNull TextView tvFormMultiSelectDescription,
      @NonNull TextView tvFormMultiSelectLabel, @NonNull TextView tvFormMultiSelectRequired) {
    this.rootView = rootView;
    this.tvFormMultiSelect = tvFormMultiSelect;
    this.tvFormMultiSelectDescription = tvFormMultiSelectDescription;
    this.tvFormMultiSelectLabel = tvFormMultiSelectLabel;
    this.tvFormMultiSelectRequired = tvFormMultiSelectRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the returned root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormItemMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater; the root is attached, if at
    // all, by addView below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.form_item_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormItemMultiSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, and id keeps the last one tried. If only the required view is
      // absent, the first three succeed and the exception names
      // R.id.tv_form_multi_select_required.
      id = R.id.tv_form_multi_select;
      TextView tvFormMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvFormMultiSelect == null) {
        break missingId;
      }

      id = R.id.tv_form_multi_select_description;
      TextView tvFormMultiSelectDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFormMultiSelectDescription == null) {
        break missingId;
      }

      id = R.id.tv_form_multi_select_label;
      TextView tvFormMultiSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFormMultiSelectLabel == null) {
        break missingId;
      }

      id = R.id.tv_form_multi_select_required;
      TextView tvFormMultiSelectRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvFormMultiSelectRequired == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the LinearLayout cast throws ClassCastException for
      // any other root type.
      return new FormItemMultiSelectBinding((LinearLayout) rootView, tvFormMultiSelect,
          tvFormMultiSelectDescription, tvFormMultiSelectLabel, tvFormMultiSelectRequired);
    }
    // The resource name, in package:id/name form, goes into the message instead of the bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
