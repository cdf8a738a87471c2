/*
 * Binds the profile-edit layout to typed references. inflate builds the views from the layout
 * resource and hands the root to bind, which looks up sixteen required children by ID and wraps
 * them, with the LinearLayout root, in one immutable holder. Callers reach each widget through the
 * public final fields and put getRoot() on screen. If any child is missing, bind throws a
 * NullPointerException that names the absent ID, so a layout that drops or renames a view fails on
 * first bind rather than on later use.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.FlexTagView;
import ca.pridedor.android.library.customViews.Toolbar;
import ca.pridedor.android.mgbhlmfn.R;

public final class ActivityProfileEditBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached only through getRoot(). bind casts it to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnUpdatePass;

  @NonNull
  public final CardView cvGroup;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etCurrentPassword;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final FlexTagView ftvGroup;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout profileEdit;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final Toolbar toolbarProfileEdit;

  @NonNull
  public final TextView tv1;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every null
   * check has passed; all fields are therefore non-null for the binding's whole life.
   */
  private ActivityProfileEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnDeleteAccount,
      @NonNull Button btnSave, @NonNull Button btnUpdatePass, @NonNull CardView cvGroup,
      @NonNull EditText etConfirmPassword, @NonNull EditText etCurrentPassword,
      @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull EditText etPassword,
      @NonNull FlexTagView ftvGroup, @NonNull ImageView image, @NonNull ImageView iv1,
      @NonNull LinearLayout profileEdit, @NonNull TextView profileName,
      @NonNull Toolbar toolbarProfileEdit, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnSave = btnSave;
    this.btnUpdatePass = btnUpdatePass;
    this.cvGroup = cvGroup;
    this.etConfirmPassword = etConfirmPassword;
    this.etCurrentPassword = etCurrentPassword;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.ftvGroup = ftvGroup;
    this.image = image;
    this.iv1 = iv1;
    this.profileEdit = profileEdit;
    this.profileName = profileName;
    this.toolbarProfileEdit = toolbarProfileEdit;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind; this is the view to set as content or add
    // to a container.
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes from the XML are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout params. With true, the inflater
    // would return the parent, and bind would search the wrong view as root.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    // attachToParent may be true only with a non-null parent; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; a break leaves it set to the ID that failed, so the
    // error below can name it.
    int id;
    missingId: {
      id = R.id.btn_delete_account;
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing, only the first in this order is reported.
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_update_pass;
      Button btnUpdatePass = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePass == null) {
        break missingId;
      }

      id = R.id.cv_group;
      CardView cvGroup = ViewBindings.findChildViewById(rootView, id);
      if (cvGroup == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_current_password;
      EditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ftv_group;
      FlexTagView ftvGroup = ViewBindings.findChildViewById(rootView, id);
      if (ftvGroup == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.profile_edit;
      LinearLayout profileEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.toolbar_profile_edit;
      Toolbar toolbarProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfileEdit == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast throws a ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityProfileEditBinding((LinearLayout) rootView, btnDeleteAccount, btnSave,
          btnUpdatePass, cvGroup, etConfirmPassword, etCurrentPassword, etFirstName, etLastName,
          etPassword, ftvGroup, image, iv1, profileEdit, profileName, toolbarProfileEdit, tv1);
    }
    // If etFirstName were the first lookup to return null, id would still hold R.id.et_first_name,
    // and its resource name would be appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
