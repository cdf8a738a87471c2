/*
 * Binds the form_item_single_select layout, four TextViews inside a LinearLayout root, to public
 * final fields. inflate builds the view tree and always finishes in bind. bind fetches each child
 * by id in a fixed order and creates the binding through the private constructor only when every
 * child exists. Otherwise it throws with the resource name of the first missing id.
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

public final class FormItemSingleSelectBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; because bind casts the supplied view, the layout's top element
   * has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four public views are non-null once constructed, since the constructor is private and
   * called only after every lookup succeeds.
   */
  @NonNull
  public final TextView tvFormSingleSelect;

  @NonNull
  public final TextView tvFormSingleSelectDescription;

  @NonNull
  public final TextView tvFormSingleSelectLabel;

  @NonNull
  public final TextView tvFormSingleSelectRequired;

  private FormItemSingleSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFormSingleSelect, @NonNull TextView tvFormSingleSelectDescription,
      @NonNull TextView tvFormSingleSelectLabel, @NonNull TextView tvFormSingleSelectRequired) {
    this.rootView = rootView;
    this.tvFormSingleSelect = tvFormSingleSelect;
    this.tvFormSingleSelectDescription = tvFormSingleSelectDescription;
    this.tvFormSingleSelectLabel = tvFormSingleSelectLabel;
    this.tvFormSingleSelectRequired = tvFormSingleSelectRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormItemSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the inflater uses the parent only for layout params, and
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.form_item_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormItemSingleSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step overwrites id before looking up, so a break leaves the failing id behind. If the
      // label lookup fails, id is R.id.tv_form_single_select_label and the required view is never
      // looked up.
      id = R.id.tv_form_single_select;
      TextView tvFormSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSingleSelect == null) {
        break missingId;
      }

      id = R.id.tv_form_single_select_description;
      TextView tvFormSingleSelectDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSingleSelectDescription == null) {
        break missingId;
      }

      id = R.id.tv_form_single_select_label;
      TextView tvFormSingleSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSingleSelectLabel == null) {
        break missingId;
      }

      id = R.id.tv_form_single_select_required;
      TextView tvFormSingleSelectRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSingleSelectRequired == null) {
        break missingId;
      }

      // Only reached when nothing broke out; the cast throws ClassCastException for a root that is
      // not a LinearLayout.
      return new FormItemSingleSelectBinding((LinearLayout) rootView, tvFormSingleSelect,
          tvFormSingleSelectDescription, tvFormSingleSelectLabel, tvFormSingleSelectRequired);
    }
    // The numeric id becomes its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
