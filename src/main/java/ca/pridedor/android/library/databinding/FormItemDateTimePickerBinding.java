/*
 * Binds the form_item_date_time_picker layout: a LinearLayout root with four TextViews for the
 * chosen value, a description, a label and a required marker. Both inflate overloads produce the
 * root and pass it to bind. bind looks up the four views in order, builds the instance when all
 * exist, and otherwise throws naming the first id not found. The fields are final public
 * references, so callers read and update the views directly through this object.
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

public final class FormItemDateTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The value view is looked up first; if it is missing, none of the other three are searched for.
   */
  @NonNull
  public final TextView tvFormDateTimePicker;

  @NonNull
  public final TextView tvFormDateTimePickerDescription;

  @NonNull
  public final TextView tvFormDateTimePickerLabel;

  @NonNull
  public final TextView tvFormDateTimePickerRequired;

  private FormItemDateTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFormDateTimePicker, @NonNull TextView tvFormDateTimePickerDescription,
      @NonNull TextView tvFormDateTimePickerLabel, @NonNull TextView tvFormDateTimePickerRequired) {
    this.rootView = rootView;
    this.tvFormDateTimePicker = tvFormDateTimePicker;
    this.tvFormDateTimePickerDescription = tvFormDateTimePickerDescription;
    this.tvFormDateTimePickerLabel = tvFormDateTimePickerLabel;
    this.tvFormDateTimePickerRequired = tvFormDateTimePickerRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent only to derive layout params. The later addView needs a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FormItemDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_item_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four lookups share one id variable. Example: with the value and description views present
   * but the label missing, id ends as R.id.tv_form_date_time_picker_label when the block is left.
   */
  @NonNull
  public static FormItemDateTimePickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.tv_form_date_time_picker;
      TextView tvFormDateTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvFormDateTimePicker == null) {
        break missingId;
      }

      id = R.id.tv_form_date_time_picker_description;
      TextView tvFormDateTimePickerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFormDateTimePickerDescription == null) {
        break missingId;
      }

      id = R.id.tv_form_date_time_picker_label;
      TextView tvFormDateTimePickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFormDateTimePickerLabel == null) {
        break missingId;
      }

      id = R.id.tv_form_date_time_picker_required;
      TextView tvFormDateTimePickerRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvFormDateTimePickerRequired == null) {
        break missingId;
      }

      // All four children are non-null here. The cast assumes the layout's root is a LinearLayout
      // and throws otherwise.
      return new FormItemDateTimePickerBinding((LinearLayout) rootView, tvFormDateTimePicker,
          tvFormDateTimePickerDescription, tvFormDateTimePickerLabel, tvFormDateTimePickerRequired);
    }
    // Only the break path reaches this, so the reported name is always that of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
