/*
 * Binds the form_item_toggle layout, a LinearLayout root holding a Material SwitchMaterial and one
 * TextView, to typed fields. inflate creates the views and always ends in bind. bind checks the
 * switch first, then the description, and constructs the binding only when both are found.
 * Otherwise it throws with the resource name of the missing id.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FormItemToggleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under this id must be a SwitchMaterial or a subclass, because the generic lookup
   * result is cast on assignment in bind.
   */
  @NonNull
  public final SwitchMaterial tbFormToggle;

  @NonNull
  public final TextView tvFormToggleDescription;

  private FormItemToggleBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial tbFormToggle, @NonNull TextView tvFormToggleDescription) {
    this.rootView = rootView;
    this.tbFormToggle = tbFormToggle;
    this.tvFormToggleDescription = tvFormToggleDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_item_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormItemToggleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If the switch is missing, bind breaks out here with id still R.id.tb_form_toggle, so the
      // description is never looked up.
      id = R.id.tb_form_toggle;
      SwitchMaterial tbFormToggle = ViewBindings.findChildViewById(rootView, id);
      if (tbFormToggle == null) {
        break missingId;
      }

      id = R.id.tv_form_toggle_description;
      TextView tvFormToggleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFormToggleDescription == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; any root other than a LinearLayout throws
      // ClassCastException here.
      return new FormItemToggleBinding((LinearLayout) rootView, tbFormToggle,
          tvFormToggleDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
