/*
 * Provides typed access to the form_item_time_picker layout: four TextViews under a LinearLayout
 * root. inflate creates the views and passes the root to bind. bind looks up each child by id in a
 * fixed order, and it either builds the binding or throws a NullPointerException naming the first
 * id it could not resolve. After construction the binding only exposes these final references.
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

public final class FormItemTimePickerBinding implements ViewBinding {
  /**
   * The exact view handed to bind, cast to LinearLayout and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null like the other public views, because bind constructs the binding only after all four
   * lookups return views.
   */
  @NonNull
  public final TextView tvFormTimePicker;

  @NonNull
  public final TextView tvFormTimePickerDescription;

  @NonNull
  public final TextView tvFormTimePickerLabel;

  @NonNull
  public final TextView tvFormTimePickerRequired;

  private FormItemTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFormTimePicker, @NonNull TextView tvFormTimePickerDescription,
      @NonNull TextView tvFormTimePickerLabel, @NonNull TextView tvFormTimePickerRequired) {
    this.rootView = rootView;
    this.tvFormTimePicker = tvFormTimePicker;
    this.tvFormTimePickerDescription = tvFormTimePickerDescription;
    this.tvFormTimePickerLabel = tvFormTimePickerLabel;
    this.tvFormTimePickerRequired = tvFormTimePickerRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and false, so the root is neither attached nor
    // given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormItemTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is forwarded only to derive the root's layout params; any attaching is done by
    // the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.form_item_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormItemTimePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id tracks the current lookup; if the first three succeed but the required view is absent,
      // the message names R.id.tv_form_time_picker_required.
      id = R.id.tv_form_time_picker;
      TextView tvFormTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvFormTimePicker == null) {
        break missingId;
      }

      id = R.id.tv_form_time_picker_description;
      TextView tvFormTimePickerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFormTimePickerDescription == null) {
        break missingId;
      }

      id = R.id.tv_form_time_picker_label;
      TextView tvFormTimePickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFormTimePickerLabel == null) {
        break missingId;
      }

      id = R.id.tv_form_time_picker_required;
      TextView tvFormTimePickerRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvFormTimePickerRequired == null) {
        break missingId;
      }

      // Executed only after every lookup succeeded; a root of a different type throws
      // ClassCastException at this cast.
      return new FormItemTimePickerBinding((LinearLayout) rootView, tvFormTimePicker,
          tvFormTimePickerDescription, tvFormTimePickerLabel, tvFormTimePickerRequired);
    }
    // Builds the exception text from the failing id's package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
