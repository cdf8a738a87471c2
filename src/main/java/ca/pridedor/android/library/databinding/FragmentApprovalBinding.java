/*
 * Wraps the fragment_approval layout in typed references: either inflate overload builds the view
 * tree and passes its root to bind. bind finds each required child by id and returns an instance
 * holding them, or throws if one is absent. Callers then reach the ScrollView root through
 * getRoot, and the four buttons, the EditText and the remaining children through public final
 * fields that the private constructor sets once.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class FragmentApprovalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root to ScrollView, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnApproveNo;

  @NonNull
  public final Button btnApproveYes;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etComments;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private FragmentApprovalBinding(@NonNull ScrollView rootView, @NonNull Button btnApproveNo,
      @NonNull Button btnApproveYes, @NonNull Button btnCancel, @NonNull Button btnSubmit,
      @NonNull EditText etComments, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull View v1,
      @NonNull View v2) {
    this.rootView = rootView;
    this.btnApproveNo = btnApproveNo;
    this.btnApproveYes = btnApproveYes;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etComments = etComments;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the root is inflated
    // without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and bind always sees the layout root. Attaching then happens by hand below. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id at the
    // first view not found, in the order written. If btn_approve_no is found but btn_approve_yes
    // is not, the error names btn_approve_yes and later ids are never searched.
    missingId: {
      id = R.id.btn_approve_no;
      Button btnApproveNo = ViewBindings.findChildViewById(rootView, id);
      if (btnApproveNo == null) {
        break missingId;
      }

      id = R.id.btn_approve_yes;
      Button btnApproveYes = ViewBindings.findChildViewById(rootView, id);
      if (btnApproveYes == null) {
        break missingId;
      }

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

      id = R.id.et_comments;
      EditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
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

      id = R.id.v_1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ScrollView.
      return new FragmentApprovalBinding((ScrollView) rootView, btnApproveNo, btnApproveYes,
          btnCancel, btnSubmit, etComments, tv1, tv2, v1, v2);
    }
    // Converts the numeric id into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
