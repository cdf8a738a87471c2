/*
 * Gives typed access to the fragment_reset_password layout: a username field, a reset button, a
 * back-to-login text and two labels under a ScrollView root. Both inflate methods inflate this
 * layout and pass the root to bind, which a caller may also call directly. bind looks up six views
 * below the root and throws on the first absent one. It takes scrollviewResetPassword from the
 * root itself, cast to ScrollView, not from a lookup.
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
 * Only bind creates instances, through the private constructor. Its eight final fields are set
 * once.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as TextView, so the view under button_back_to_login must be a TextView or subclass
   * for bind to succeed.
   */
  @NonNull
  public final TextView buttonBackToLogin;

  @NonNull
  public final Button buttonResetPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LinearLayout ll1;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final ScrollView scrollviewResetPassword;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private FragmentResetPasswordBinding(@NonNull ScrollView rootView,
      @NonNull TextView buttonBackToLogin, @NonNull Button buttonResetPassword,
      @NonNull EditText etUsername, @NonNull LinearLayout ll1,
      @NonNull ScrollView scrollviewResetPassword, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.buttonBackToLogin = buttonBackToLogin;
    this.buttonResetPassword = buttonResetPassword;
    this.etUsername = etUsername;
    this.ll1 = ll1;
    this.scrollviewResetPassword = scrollviewResetPassword;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it. With false,
   * the unattached root goes straight to bind.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so on a break id names the first view found absent.
    missingId: {
      id = R.id.button_back_to_login;
      TextView buttonBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToLogin == null) {
        break missingId;
      }

      id = R.id.button_reset_password;
      Button buttonResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetPassword == null) {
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

      // The cast sits between the lookups. A root that is not a ScrollView throws a
      // ClassCastException here before tv_1 and tv_2 are checked, even if one of them is also
      // absent.
      ScrollView scrollviewResetPassword = (ScrollView) rootView;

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

      // The root is cast once more for rootView; both casts refer to the same ScrollView.
      return new FragmentResetPasswordBinding((ScrollView) rootView, buttonBackToLogin,
          buttonResetPassword, etUsername, ll1, scrollviewResetPassword, tv1, tv2);
    }
    // The absent id is turned into its resource name so the exception names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
