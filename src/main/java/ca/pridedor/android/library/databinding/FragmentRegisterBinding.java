/*
 * Gives typed access to the registration form in the fragment_register layout, whose root is a
 * ScrollView. Its fields include six EditText inputs, buttons and text labels. The two inflate
 * methods inflate the layout and forward its root to bind, the only place instances are created.
 * bind looks up thirteen views below the root in a fixed order and stops at the first one absent,
 * throwing with that view's resource name. The fourteenth view, scrollviewRegister, is not looked
 * up: it is the root itself, cast to ScrollView. It therefore refers to the same object that
 * getRoot returns.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

/**
 * Constructed only inside bind through the private constructor. All fifteen fields are final.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonForgotPassPlaceholder;

  /**
   * Declared as TextView, so the view under button_skip_registration must be a TextView or
   * subclass. Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView buttonSkipRegistration;

  @NonNull
  public final LinearLayout ll1;

  /**
   * Typed TextView, not LinearLayout, so the layout must put a TextView or subclass under ll_login
   * for bind to succeed.
   */
  @NonNull
  public final TextView llLogin;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final Button registerButtonRegister;

  @NonNull
  public final EditText registerConfirmPassword;

  @NonNull
  public final EditText registerEmail;

  @NonNull
  public final EditText registerFirstName;

  @NonNull
  public final EditText registerLastName;

  @NonNull
  public final EditText registerPassword;

  @NonNull
  public final TextView registerTv1;

  @NonNull
  public final EditText registerUsername;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ScrollView scrollviewRegister;

  private FragmentRegisterBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonForgotPassPlaceholder, @NonNull TextView buttonSkipRegistration,
      @NonNull LinearLayout ll1, @NonNull TextView llLogin, @NonNull LinearLayout llPlaceholder,
      @NonNull Button registerButtonRegister, @NonNull EditText registerConfirmPassword,
      @NonNull EditText registerEmail, @NonNull EditText registerFirstName,
      @NonNull EditText registerLastName, @NonNull EditText registerPassword,
      @NonNull TextView registerTv1, @NonNull EditText registerUsername,
      @NonNull ScrollView scrollviewRegister) {
    this.rootView = rootView;
    this.buttonForgotPassPlaceholder = buttonForgotPassPlaceholder;
    this.buttonSkipRegistration = buttonSkipRegistration;
    this.ll1 = ll1;
    this.llLogin = llLogin;
    this.llPlaceholder = llPlaceholder;
    this.registerButtonRegister = registerButtonRegister;
    this.registerConfirmPassword = registerConfirmPassword;
    this.registerEmail = registerEmail;
    this.registerFirstName = registerFirstName;
    this.registerLastName = registerLastName;
    this.registerPassword = registerPassword;
    this.registerTv1 = registerTv1;
    this.registerUsername = registerUsername;
    this.scrollviewRegister = scrollviewRegister;
  }

  /**
   * Returns the root typed as ScrollView; this is the same view as scrollviewRegister.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it. When
   * false, the root is returned unattached, for a fragment or container to add later.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each of the thirteen lookups, so a break leaves the first absent
    // view's id in it. The order below decides which view is reported when more than one is
    // absent.
    missingId: {
      id = R.id.button_forgot_pass_placeholder;
      // The found view is cast to Button on assignment. A different view class under this id
      // raises a ClassCastException instead of the missing-view error.
      Button buttonForgotPassPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassPlaceholder == null) {
        break missingId;
      }

      id = R.id.button_skip_registration;
      TextView buttonSkipRegistration = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkipRegistration == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_login;
      TextView llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.register_button_register;
      Button registerButtonRegister = ViewBindings.findChildViewById(rootView, id);
      if (registerButtonRegister == null) {
        break missingId;
      }

      id = R.id.register_confirm_password;
      EditText registerConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmPassword == null) {
        break missingId;
      }

      id = R.id.register_email;
      EditText registerEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerEmail == null) {
        break missingId;
      }

      id = R.id.register_first_name;
      EditText registerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstName == null) {
        break missingId;
      }

      id = R.id.register_last_name;
      EditText registerLastName = ViewBindings.findChildViewById(rootView, id);
      if (registerLastName == null) {
        break missingId;
      }

      id = R.id.register_password;
      EditText registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_tv_1;
      TextView registerTv1 = ViewBindings.findChildViewById(rootView, id);
      if (registerTv1 == null) {
        break missingId;
      }

      id = R.id.register_username;
      EditText registerUsername = ViewBindings.findChildViewById(rootView, id);
      if (registerUsername == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot produce the missing-view
      // error. A root that is not a ScrollView throws a ClassCastException here, after all
      // thirteen lookups have passed.
      ScrollView scrollviewRegister = (ScrollView) rootView;

      // The root is cast a second time for the rootView field. Both casts yield the same object as
      // scrollviewRegister.
      return new FragmentRegisterBinding((ScrollView) rootView, buttonForgotPassPlaceholder,
          buttonSkipRegistration, ll1, llLogin, llPlaceholder, registerButtonRegister,
          registerConfirmPassword, registerEmail, registerFirstName, registerLastName,
          registerPassword, registerTv1, registerUsername, scrollviewRegister);
    }
    // Converts the numeric id to its full resource name, e.g. package:id/register_email, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
