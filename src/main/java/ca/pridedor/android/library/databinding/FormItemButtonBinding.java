/*
 * Binds the form_item_button layout: a LinearLayout root holding a positive and a negative Button.
 * inflate creates the root and passes it to bind. bind finds both buttons by id and builds the
 * instance only when both exist; otherwise it throws naming the first one missing.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class FormItemButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFormButtonNegative;

  @NonNull
  public final Button btnFormButtonPositive;

  private FormItemButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFormButtonNegative, @NonNull Button btnFormButtonPositive) {
    this.rootView = rootView;
    this.btnFormButtonNegative = btnFormButtonNegative;
    this.btnFormButtonPositive = btnFormButtonPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. The manual addView only runs for attachToParent true, which needs a
   * non-null parent.
   */
  @NonNull
  public static FormItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The negative button is looked up before the positive one. So when both are absent, the error
   * names btn_form_button_negative.
   */
  @NonNull
  public static FormItemButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.btn_form_button_negative;
      Button btnFormButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnFormButtonNegative == null) {
        break missingId;
      }

      id = R.id.btn_form_button_positive;
      Button btnFormButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnFormButtonPositive == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when both buttons were found.
      return new FormItemButtonBinding((LinearLayout) rootView, btnFormButtonNegative,
          btnFormButtonPositive);
    }
    // Runs only after a break, with id set to the button that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
