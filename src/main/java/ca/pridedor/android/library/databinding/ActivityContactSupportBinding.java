/*
 * Binds the eleven views of the activity_contact_support layout, rooted at a ConstraintLayout, to
 * typed final fields. inflate builds the tree from that layout, optionally adds it to a parent,
 * and hands the root to bind; bind can also be called directly on an existing tree. bind looks up
 * each id in a fixed alphabetical order and stops at the first absent one, throwing a
 * NullPointerException with that id's resource name, so a returned instance never holds a null
 * field.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.EditTextCounter;
import ca.pridedor.android.library.customViews.Toolbar;
import ca.pridedor.android.mgbhlmfn.R;

public final class ActivityContactSupportBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns this same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * In this layout the background_vp id is a ConstraintLayout, while the dashboard layout uses the
   * same id for a ViewPager, so the field's type depends on which binding is in use.
   */
  @NonNull
  public final ConstraintLayout backgroundVp;

  @NonNull
  public final Button btnSubmitReport;

  @NonNull
  public final Button btnViewTickets;

  @NonNull
  public final EditText etSupportDescription;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout llSupportType;

  @NonNull
  public final Toolbar toolbarContact;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Typed as EditTextCounter rather than TextView despite the tv prefix, so callers get that
   * class's own methods; bind fails with ClassCastException if the view under this id has another
   * type.
   */
  @NonNull
  public final EditTextCounter tvSupportCounter;

  @NonNull
  public final TextView tvSupportType;

  /**
   * Argument order matches the field order; only bind calls this, and only after every lookup has
   * succeeded.
   */
  private ActivityContactSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundVp, @NonNull Button btnSubmitReport,
      @NonNull Button btnViewTickets, @NonNull EditText etSupportDescription, @NonNull ImageView iv1,
      @NonNull LinearLayout llSupportType, @NonNull Toolbar toolbarContact, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull EditTextCounter tvSupportCounter,
      @NonNull TextView tvSupportType) {
    this.rootView = rootView;
    this.backgroundVp = backgroundVp;
    this.btnSubmitReport = btnSubmitReport;
    this.btnViewTickets = btnViewTickets;
    this.etSupportDescription = etSupportDescription;
    this.iv1 = iv1;
    this.llSupportType = llSupportType;
    this.toolbarContact = toolbarContact;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvSupportCounter = tvSupportCounter;
    this.tvSupportType = tvSupportType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so LayoutInflater can create matching layout params; attachToRoot
    // stays false, and attachment, when requested, happens in the addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_contact_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSupportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // When any lookup returns null, the break jumps past the return and leaves id set to that
    // lookup's value; for example, if only tv_2 is absent, the first eight lookups succeed and the
    // message names tv_2.
    missingId: {
      id = R.id.background_vp;
      ConstraintLayout backgroundVp = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVp == null) {
        break missingId;
      }

      id = R.id.btn_submit_report;
      Button btnSubmitReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReport == null) {
        break missingId;
      }

      id = R.id.btn_view_tickets;
      Button btnViewTickets = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTickets == null) {
        break missingId;
      }

      id = R.id.et_support_description;
      EditText etSupportDescription = ViewBindings.findChildViewById(rootView, id);
      if (etSupportDescription == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ll_support_type;
      LinearLayout llSupportType = ViewBindings.findChildViewById(rootView, id);
      if (llSupportType == null) {
        break missingId;
      }

      id = R.id.toolbar_contact;
      Toolbar toolbarContact = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContact == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_support_counter;
      EditTextCounter tvSupportCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportCounter == null) {
        break missingId;
      }

      id = R.id.tv_support_type;
      TextView tvSupportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportType == null) {
        break missingId;
      }

      return new ActivityContactSupportBinding((ConstraintLayout) rootView, backgroundVp,
          btnSubmitReport, btnViewTickets, etSupportDescription, iv1, llSupportType, toolbarContact,
          tv1, tv2, tvSupportCounter, tvSupportType);
    }
    // Resolves the failing id to its resource name, so the message reads like package:id/tv_2
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
