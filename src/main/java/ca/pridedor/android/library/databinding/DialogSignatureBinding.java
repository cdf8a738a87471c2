/*
 * Holds typed references to the views of the dialog_signature layout: a root LinearLayout with two
 * buttons, a SignatureView, two TextViews and further views. Callers either inflate the layout
 * through an inflate overload or pass an already inflated root to bind. Both routes end in bind,
 * which looks up every child by id and builds an instance only when all of them are found. Each
 * field is final and set once, so an instance always points at the one view tree it was bound to.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.SignatureView;
import ca.pridedor.android.mgbhlmfn.R;

public final class DialogSignatureBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final SignatureView svFormSignature;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvFormSignatureHint;

  @NonNull
  public final View v2;

  private DialogSignatureBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull LinearLayout ll1,
      @NonNull SignatureView svFormSignature, @NonNull TextView tv2,
      @NonNull TextView tvFormSignatureHint, @NonNull View v2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.ll1 = ll1;
    this.svFormSignature = svFormSignature;
    this.tv2 = tv2;
    this.tvFormSignatureHint = tvFormSignatureHint;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so that it can build matching layout params; attaching
   * is then done by hand with addView. When attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup either stores a view or breaks out of the labelled block, so construction is
   * reached only when every child exists. The root must be a LinearLayout, or the cast on return
   * fails.
   */
  @NonNull
  public static DialogSignatureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.sv_form_signature;
      SignatureView svFormSignature = ViewBindings.findChildViewById(rootView, id);
      if (svFormSignature == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_form_signature_hint;
      TextView tvFormSignatureHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSignatureHint == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      return new DialogSignatureBinding((LinearLayout) rootView, btnCancel, btnSubmit, ll1,
          svFormSignature, tv2, tvFormSignatureHint, v2);
    }
    // Example: if btn_cancel is found but btn_submit is not, id still equals R.id.btn_submit here,
    // and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
