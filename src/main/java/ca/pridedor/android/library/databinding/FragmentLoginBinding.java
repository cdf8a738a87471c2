/*
 * Binds the login layout, whose root is a ScrollView: inflate creates fragment_login and passes
 * the root to bind. bind finds seven descendants by id and then reuses the root itself as
 * scrollviewLogin. Only when all seven are present does bind build the instance, so every final
 * field is non-null afterwards.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonForgotPass;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LinearLayout ll1;

  /**
   * Typed TextView, so the lookup under ll_register accepts any TextView or subclass. A view of
   * another type under that id throws ClassCastException at assignment.
   */
  @NonNull
  public final TextView llRegister;

  @NonNull
  public final TextView loginLabel;

  /**
   * Always the same object as rootView, since bind fills it by casting the root.
   */
  @NonNull
  public final ScrollView scrollviewLogin;

  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull Button buttonForgotPass,
      @NonNull Button buttonLogin, @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull LinearLayout ll1, @NonNull TextView llRegister, @NonNull TextView loginLabel,
      @NonNull ScrollView scrollviewLogin) {
    this.rootView = rootView;
    this.buttonForgotPass = buttonForgotPass;
    this.buttonLogin = buttonLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ll1 = ll1;
    this.llRegister = llRegister;
    this.loginLabel = loginLabel;
    this.scrollviewLogin = scrollviewLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ScrollView root instead of parent. Attaching happens
    // manually just after, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each check sets id before searching, so with et_password and login_label both absent, id
    // stops at et_password and only that name is reported.
    missingId: {
      id = R.id.button_forgot_pass;
      Button buttonForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPass == null) {
        break missingId;
      }

      id = R.id.button_login;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_register;
      TextView llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.login_label;
      TextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view cannot be found
      // that way. Casting rootView supplies it, and the cast throws ClassCastException before the
      // constructor runs if the root is not a ScrollView.
      ScrollView scrollviewLogin = (ScrollView) rootView;

      return new FragmentLoginBinding((ScrollView) rootView, buttonForgotPass, buttonLogin,
          etPassword, etUsername, ll1, llRegister, loginLabel, scrollviewLogin);
    }
    // Converts the failing int id into a readable resource name, such as <package>:id/et_username,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
