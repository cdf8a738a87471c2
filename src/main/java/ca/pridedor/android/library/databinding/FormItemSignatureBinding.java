/*
 * Exposes the form_item_signature layout as typed fields: an ImageView and four TextViews inside a
 * LinearLayout root. inflate creates the views and always finishes in bind, which checks the five
 * children in a fixed order. When all five are found, it builds the binding through the private
 * constructor. If any is missing, it throws a NullPointerException naming the first missing
 * resource, and the binding itself keeps no state beyond these final references.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class FormItemSignatureBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView, so the view found under this id must be an ImageView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivFormSignaturePreview;

  /**
   * Like every public view field here, non-null after construction because bind reaches the
   * constructor only after five successful lookups.
   */
  @NonNull
  public final TextView tvFormSignature;

  @NonNull
  public final TextView tvFormSignatureDescription;

  @NonNull
  public final TextView tvFormSignatureLabel;

  @NonNull
  public final TextView tvFormSignatureRequired;

  private FormItemSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFormSignaturePreview, @NonNull TextView tvFormSignature,
      @NonNull TextView tvFormSignatureDescription, @NonNull TextView tvFormSignatureLabel,
      @NonNull TextView tvFormSignatureRequired) {
    this.rootView = rootView;
    this.ivFormSignaturePreview = ivFormSignaturePreview;
    this.tvFormSignature = tvFormSignature;
    this.tvFormSignatureDescription = tvFormSignatureDescription;
    this.tvFormSignatureLabel = tvFormSignatureLabel;
    this.tvFormSignatureRequired = tvFormSignatureRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied to the root and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormItemSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; attaching is done by the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_item_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormItemSignatureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The preview image is checked first; if it is absent, bind breaks out immediately with id
      // still equal to R.id.iv_form_signature_preview, and none of the later lookups run.
      id = R.id.iv_form_signature_preview;
      ImageView ivFormSignaturePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivFormSignaturePreview == null) {
        break missingId;
      }

      id = R.id.tv_form_signature;
      TextView tvFormSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSignature == null) {
        break missingId;
      }

      id = R.id.tv_form_signature_description;
      TextView tvFormSignatureDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSignatureDescription == null) {
        break missingId;
      }

      id = R.id.tv_form_signature_label;
      TextView tvFormSignatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSignatureLabel == null) {
        break missingId;
      }

      id = R.id.tv_form_signature_required;
      TextView tvFormSignatureRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSignatureRequired == null) {
        break missingId;
      }

      // Runs only when no lookup broke out; if the root is not a LinearLayout, the cast here
      // throws ClassCastException.
      return new FormItemSignatureBinding((LinearLayout) rootView, ivFormSignaturePreview,
          tvFormSignature, tvFormSignatureDescription, tvFormSignatureLabel,
          tvFormSignatureRequired);
    }
    // Looks up the package:id/name string for the failing id to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
