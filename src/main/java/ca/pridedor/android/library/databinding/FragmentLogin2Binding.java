/*
 * Binds the second login layout, whose root is a LinearLayout: inflate creates fragment_login2 and
 * passes its root to bind. bind resolves nineteen descendants by id into final public fields.
 * These include Buttons, TextViews, several EditTexts, two LinearLayouts, a FrameLayout and one
 * plain View. All of them are required, so a layout lacking any one makes bind throw with the
 * first missing id, and a successful binding holds every view.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class FragmentLogin2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the lookup accepts any TextView subclass under button_back_to_login,
   * a Button included.
   */
  @NonNull
  public final TextView buttonBackToLogin;

  @NonNull
  public final Button buttonForgotPass;

  @NonNull
  public final Button buttonMain;

  @NonNull
  public final Button buttonSkipRegistration;

  @NonNull
  public final EditText etField1ForgotPass;

  @NonNull
  public final EditText etField1Login;

  @NonNull
  public final EditText etField1Register;

  /**
   * Typed FrameLayout, while et_field_2_login and et_field_2_register are EditText, so this field
   * offers no text-editing methods without a further cast.
   */
  @NonNull
  public final FrameLayout etField2;

  @NonNull
  public final EditText etField2Login;

  @NonNull
  public final EditText etField2Register;

  @NonNull
  public final LinearLayout llRegisterFields;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final TextView loginLabel1;

  @NonNull
  public final TextView loginLabel2;

  @NonNull
  public final EditText registerConfirmPassword;

  @NonNull
  public final EditText registerEmail;

  @NonNull
  public final EditText registerPassword;

  @NonNull
  public final EditText registerUsername;

  /**
   * Typed as plain View, so its lookup can fail only if the id is absent, never because of a type
   * mismatch.
   */
  @NonNull
  public final View vKeyboard;

  /**
   * Takes twenty positional parameters, with runs of the same type such as the EditTexts. Swapping
   * two of them still compiles but binds the wrong views, so the order must match the constructor
   * call in bind.
   */
  private FragmentLogin2Binding(@NonNull LinearLayout rootView, @NonNull TextView buttonBackToLogin,
      @NonNull Button buttonForgotPass, @NonNull Button buttonMain,
      @NonNull Button buttonSkipRegistration, @NonNull EditText etField1ForgotPass,
      @NonNull EditText etField1Login, @NonNull EditText etField1Register,
      @NonNull FrameLayout etField2, @NonNull EditText etField2Login,
      @NonNull EditText etField2Register, @NonNull LinearLayout llRegisterFields,
      @NonNull LinearLayout llSkip, @NonNull TextView loginLabel1, @NonNull TextView loginLabel2,
      @NonNull EditText registerConfirmPassword, @NonNull EditText registerEmail,
      @NonNull EditText registerPassword, @NonNull EditText registerUsername,
      @NonNull View vKeyboard) {
    this.rootView = rootView;
    this.buttonBackToLogin = buttonBackToLogin;
    this.buttonForgotPass = buttonForgotPass;
    this.buttonMain = buttonMain;
    this.buttonSkipRegistration = buttonSkipRegistration;
    this.etField1ForgotPass = etField1ForgotPass;
    this.etField1Login = etField1Login;
    this.etField1Register = etField1Register;
    this.etField2 = etField2;
    this.etField2Login = etField2Login;
    this.etField2Register = etField2Register;
    this.llRegisterFields = llRegisterFields;
    this.llSkip = llSkip;
    this.loginLabel1 = loginLabel1;
    this.loginLabel2 = loginLabel2;
    this.registerConfirmPassword = registerConfirmPassword;
    this.registerEmail = registerEmail;
    this.registerPassword = registerPassword;
    this.registerUsername = registerUsername;
    this.vKeyboard = vKeyboard;
  }

  /**
   * Returns the LinearLayout root exactly as passed to bind, narrowed from View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root, not parent; the
    // manual addView below does the attaching, so bind always sees the LinearLayout root.
    View root = inflater.inflate(R.layout.fragment_login2, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogin2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Nineteen checks run top to bottom, each setting id before searching. If both button_main and
    // v_keyboard are missing, the loop breaks at button_main, and only that id is reported.
    missingId: {
      id = R.id.button_back_to_login;
      TextView buttonBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToLogin == null) {
        break missingId;
      }

      id = R.id.button_forgot_pass;
      Button buttonForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPass == null) {
        break missingId;
      }

      id = R.id.button_main;
      Button buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.button_skip_registration;
      Button buttonSkipRegistration = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkipRegistration == null) {
        break missingId;
      }

      id = R.id.et_field_1_forgot_pass;
      EditText etField1ForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (etField1ForgotPass == null) {
        break missingId;
      }

      id = R.id.et_field_1_login;
      EditText etField1Login = ViewBindings.findChildViewById(rootView, id);
      if (etField1Login == null) {
        break missingId;
      }

      id = R.id.et_field_1_register;
      EditText etField1Register = ViewBindings.findChildViewById(rootView, id);
      if (etField1Register == null) {
        break missingId;
      }

      id = R.id.et_field_2;
      FrameLayout etField2 = ViewBindings.findChildViewById(rootView, id);
      if (etField2 == null) {
        break missingId;
      }

      id = R.id.et_field_2_login;
      EditText etField2Login = ViewBindings.findChildViewById(rootView, id);
      if (etField2Login == null) {
        break missingId;
      }

      id = R.id.et_field_2_register;
      EditText etField2Register = ViewBindings.findChildViewById(rootView, id);
      if (etField2Register == null) {
        break missingId;
      }

      id = R.id.ll_register_fields;
      LinearLayout llRegisterFields = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterFields == null) {
        break missingId;
      }

      id = R.id.ll_skip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.login_label_1;
      TextView loginLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel1 == null) {
        break missingId;
      }

      id = R.id.login_label_2;
      TextView loginLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel2 == null) {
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

      id = R.id.register_password;
      EditText registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_username;
      EditText registerUsername = ViewBindings.findChildViewById(rootView, id);
      if (registerUsername == null) {
        break missingId;
      }

      id = R.id.v_keyboard;
      View vKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (vKeyboard == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so it is cast directly and throws
      // ClassCastException if it is not a LinearLayout.
      return new FragmentLogin2Binding((LinearLayout) rootView, buttonBackToLogin, buttonForgotPass,
          buttonMain, buttonSkipRegistration, etField1ForgotPass, etField1Login, etField1Register,
          etField2, etField2Login, etField2Register, llRegisterFields, llSkip, loginLabel1,
          loginLabel2, registerConfirmPassword, registerEmail, registerPassword, registerUsername,
          vKeyboard);
    }
    // Resolves the failing id to a name such as <package>:id/register_email for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
