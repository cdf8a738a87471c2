/*
 * Gives typed access to the views of the form_item_multi_line_input layout: one EditText and three
 * TextViews inside a LinearLayout root. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. It then either builds the binding through the private constructor
 * or throws, naming the first id it could not find. The binding holds no other state, so callers
 * simply read its public final fields once it exists.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class FormItemMultiLineInputBinding implements ViewBinding {
  /**
   * The same object bind received, kept only so getRoot can return it; the cast in bind means the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once the object exists, because bind reaches the
   * constructor only after all four lookups have returned a view.
   */
  @NonNull
  public final EditText etFormMultiLineInput;

  @NonNull
  public final TextView tvFormMultiLineInputDescription;

  @NonNull
  public final TextView tvFormMultiLineInputLabel;

  @NonNull
  public final TextView tvFormMultiLineInputRequired;

  private FormItemMultiLineInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFormMultiLineInput, @NonNull TextView tvFormMultiLineInputDescription,
      @NonNull TextView tvFormMultiLineInputLabel, @NonNull TextView tvFormMultiLineInputRequired) {
    this.rootView = rootView;
    this.etFormMultiLineInput = etFormMultiLineInput;
    this.tvFormMultiLineInputDescription = tvFormMultiLineInputDescription;
    this.tvFormMultiLineInputLabel = tvFormMultiLineInputLabel;
    this.tvFormMultiLineInputRequired = tvFormMultiLineInputRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemMultiLineInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormItemMultiLineInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params;
    // attaching is always left to the explicit addView below, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.form_item_multi_line_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormItemMultiLineInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that failed.
      // For example, if the label is missing, the first two lookups succeed and id equals
      // R.id.tv_form_multi_line_input_label at the throw.
      id = R.id.et_form_multi_line_input;
      EditText etFormMultiLineInput = ViewBindings.findChildViewById(rootView, id);
      if (etFormMultiLineInput == null) {
        break missingId;
      }

      id = R.id.tv_form_multi_line_input_description;
      TextView tvFormMultiLineInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFormMultiLineInputDescription == null) {
        break missingId;
      }

      id = R.id.tv_form_multi_line_input_label;
      TextView tvFormMultiLineInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFormMultiLineInputLabel == null) {
        break missingId;
      }

      id = R.id.tv_form_multi_line_input_required;
      TextView tvFormMultiLineInputRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvFormMultiLineInputRequired == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout, even when every child
      // was found.
      return new FormItemMultiLineInputBinding((LinearLayout) rootView, etFormMultiLineInput,
          tvFormMultiLineInputDescription, tvFormMultiLineInputLabel, tvFormMultiLineInputRequired);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so the exception
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
