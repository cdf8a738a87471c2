/*
 * Binds the form_item_date_picker layout: a LinearLayout root with four TextViews for the picker
 * value, a description, a label and a required marker. inflate produces the root and defers to
 * bind. bind resolves the four views in a fixed order and either returns a fully populated
 * instance or throws naming the first absent id. All references are final, so rebinding means
 * calling bind again on a new root.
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

public final class FormItemDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shown first in the lookup order, so it is the one reported when the layout has none of the
   * four views.
   */
  @NonNull
  public final TextView tvFormDatePicker;

  @NonNull
  public final TextView tvFormDatePickerDescription;

  @NonNull
  public final TextView tvFormDatePickerLabel;

  @NonNull
  public final TextView tvFormDatePickerRequired;

  private FormItemDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFormDatePicker, @NonNull TextView tvFormDatePickerDescription,
      @NonNull TextView tvFormDatePickerLabel, @NonNull TextView tvFormDatePickerRequired) {
    this.rootView = rootView;
    this.tvFormDatePicker = tvFormDatePicker;
    this.tvFormDatePickerDescription = tvFormDatePickerDescription;
    this.tvFormDatePickerLabel = tvFormDatePickerLabel;
    this.tvFormDatePickerRequired = tvFormDatePickerRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params. Attaching it needs attachToParent
   * true and a non-null parent for addView.
   */
  @NonNull
  public static FormItemDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_item_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup either assigns a local or breaks out. Example: if only tv_form_date_picker_label
   * is missing, the first two lookups succeed, the third breaks, and the required marker is never
   * searched for.
   */
  @NonNull
  public static FormItemDatePickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.tv_form_date_picker;
      TextView tvFormDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvFormDatePicker == null) {
        break missingId;
      }

      id = R.id.tv_form_date_picker_description;
      TextView tvFormDatePickerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFormDatePickerDescription == null) {
        break missingId;
      }

      id = R.id.tv_form_date_picker_label;
      TextView tvFormDatePickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFormDatePickerLabel == null) {
        break missingId;
      }

      id = R.id.tv_form_date_picker_required;
      TextView tvFormDatePickerRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvFormDatePickerRequired == null) {
        break missingId;
      }

      // Reached only when all four views are non-null. The root must be a LinearLayout for the
      // cast to succeed.
      return new FormItemDatePickerBinding((LinearLayout) rootView, tvFormDatePicker,
          tvFormDatePickerDescription, tvFormDatePickerLabel, tvFormDatePickerRequired);
    }
    // The int id is turned into a readable resource name so the message identifies the layout
    // entry, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
