/*
 * Turns the form_item_single_line_input layout into typed references: an EditText and three
 * TextViews under a LinearLayout root. Both inflate methods delegate to bind, which resolves each
 * child by id and stops at the first one it cannot find. In that case it throws with that
 * resource's name; otherwise it constructs the binding. Only the root and these four views are
 * held, all final.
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

public final class FormItemSingleLineInputBinding implements ViewBinding {
  /**
   * Kept only to return from getRoot; bind supplies it by casting the given view, so the layout
   * must have a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from a generic lookup, so the view with this id must be an EditText or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final EditText etFormSingleLineInput;

  /**
   * The description field and id lack the word Input that the other three carry; code referring to
   * it must use this exact name.
   */
  @NonNull
  public final TextView tvFormSingleLineDescription;

  @NonNull
  public final TextView tvFormSingleLineInputLabel;

  @NonNull
  public final TextView tvFormSingleLineInputRequired;

  private FormItemSingleLineInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFormSingleLineInput, @NonNull TextView tvFormSingleLineDescription,
      @NonNull TextView tvFormSingleLineInputLabel,
      @NonNull TextView tvFormSingleLineInputRequired) {
    this.rootView = rootView;
    this.etFormSingleLineInput = etFormSingleLineInput;
    this.tvFormSingleLineDescription = tvFormSingleLineDescription;
    this.tvFormSingleLineInputLabel = tvFormSingleLineInputLabel;
    this.tvFormSingleLineInputRequired = tvFormSingleLineInputRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemSingleLineInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormItemSingleLineInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is a separate addView below,
    // so true with a null parent cannot work.
    View root = inflater.inflate(R.layout.form_item_single_line_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormItemSingleLineInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id always holds the last id tried. If only the description view is missing, the EditText
      // lookup succeeds and the exception names R.id.tv_form_single_line_description.
      id = R.id.et_form_single_line_input;
      EditText etFormSingleLineInput = ViewBindings.findChildViewById(rootView, id);
      if (etFormSingleLineInput == null) {
        break missingId;
      }

      id = R.id.tv_form_single_line_description;
      TextView tvFormSingleLineDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSingleLineDescription == null) {
        break missingId;
      }

      id = R.id.tv_form_single_line_input_label;
      TextView tvFormSingleLineInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSingleLineInputLabel == null) {
        break missingId;
      }

      id = R.id.tv_form_single_line_input_required;
      TextView tvFormSingleLineInputRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSingleLineInputRequired == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FormItemSingleLineInputBinding((LinearLayout) rootView, etFormSingleLineInput,
          tvFormSingleLineDescription, tvFormSingleLineInputLabel, tvFormSingleLineInputRequired);
    }
    // Resolves the failing id to its package:id/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
