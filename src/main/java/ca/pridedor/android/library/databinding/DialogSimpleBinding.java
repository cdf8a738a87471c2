/*
 * Binds the dialog_simple layout: a root LinearLayout holding an icon, a title and a subtitle, a
 * message container, and two button rows, one with a single button and one with positive and
 * negative buttons. Both inflate overloads produce a root view and hand it to bind. bind resolves
 * every child by id in a fixed order and throws on the first one that is absent. The result gives
 * callers typed, final access to each view, so they can decide which button row to use without
 * repeated findViewById calls.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class DialogSimpleBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns it, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogButtonNegative;

  @NonNull
  public final Button dialogButtonPositive;

  @NonNull
  public final Button dialogButtonSingle;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogSubtitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout layMessage;

  /**
   * Both button rows are required children, so a layout that lacks either one fails in bind even
   * if a caller only ever uses the other row.
   */
  @NonNull
  public final LinearLayout llButtonPosNeg;

  @NonNull
  public final LinearLayout llButtonSingle;

  private DialogSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogButtonNegative, @NonNull Button dialogButtonPositive,
      @NonNull Button dialogButtonSingle, @NonNull ImageView dialogIcon,
      @NonNull TextView dialogSubtitle, @NonNull TextView dialogTitle,
      @NonNull LinearLayout layMessage, @NonNull LinearLayout llButtonPosNeg,
      @NonNull LinearLayout llButtonSingle) {
    this.rootView = rootView;
    this.dialogButtonNegative = dialogButtonNegative;
    this.dialogButtonPositive = dialogButtonPositive;
    this.dialogButtonSingle = dialogButtonSingle;
    this.dialogIcon = dialogIcon;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTitle = dialogTitle;
    this.layMessage = layMessage;
    this.llButtonPosNeg = llButtonPosNeg;
    this.llButtonSingle = llButtonSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so the parent's layout params are applied without
   * adding the view twice. Attachment happens only through the explicit addView call, which needs
   * a non-null parent.
   */
  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from the negative button down to ll_button_single, and that order decides which id
   * is reported. Example: if dialog_icon and dialog_title are both missing, the loop stops at
   * dialog_icon first, so only dialog_icon appears in the error.
   */
  @NonNull
  public static DialogSimpleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.dialog_button_negative;
      Button dialogButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonNegative == null) {
        break missingId;
      }

      id = R.id.dialog_button_positive;
      Button dialogButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonPositive == null) {
        break missingId;
      }

      id = R.id.dialog_button_single;
      Button dialogButtonSingle = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonSingle == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_subtitle;
      TextView dialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.lay_message;
      LinearLayout layMessage = ViewBindings.findChildViewById(rootView, id);
      if (layMessage == null) {
        break missingId;
      }

      id = R.id.ll_button_pos_neg;
      LinearLayout llButtonPosNeg = ViewBindings.findChildViewById(rootView, id);
      if (llButtonPosNeg == null) {
        break missingId;
      }

      id = R.id.ll_button_single;
      LinearLayout llButtonSingle = ViewBindings.findChildViewById(rootView, id);
      if (llButtonSingle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, after every child has already been found.
      return new DialogSimpleBinding((LinearLayout) rootView, dialogButtonNegative,
          dialogButtonPositive, dialogButtonSingle, dialogIcon, dialogSubtitle, dialogTitle,
          layMessage, llButtonPosNeg, llButtonSingle);
    }
    // Reached only through a break, so id is always the id of the first missing view, never the id
    // of one that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
