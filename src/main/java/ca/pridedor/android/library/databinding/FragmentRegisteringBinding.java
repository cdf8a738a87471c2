/*
 * Binds the fragment_registering layout, which holds two Lottie animation views, two buttons, a
 * TextSwitcher and three TextViews under a ScrollView root. Callers obtain an instance from one of
 * the inflate methods, which inflate the layout and call bind, or by calling bind on a root they
 * already have. bind checks nine views in a fixed order and returns only when all are present. On
 * the first absent view it throws, naming that view's resource. The root is cast to ScrollView at
 * construction.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Instances come only from bind, since the constructor is private. The final fields keep each
 * reference fixed afterwards.
 */
public final class FragmentRegisteringBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LottieAnimationView animationErrorView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button buttonLoginRegistering;

  @NonNull
  public final Button buttonRegister;

  @NonNull
  public final LinearLayout ll2Registering;

  /**
   * Unlike tv2 to tv4, tv1 is a TextSwitcher. The layout must place a TextSwitcher under tv_1, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextSwitcher tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  private FragmentRegisteringBinding(@NonNull ScrollView rootView,
      @NonNull LottieAnimationView animationErrorView, @NonNull LottieAnimationView animationView,
      @NonNull Button buttonLoginRegistering, @NonNull Button buttonRegister,
      @NonNull LinearLayout ll2Registering, @NonNull TextSwitcher tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.animationErrorView = animationErrorView;
    this.animationView = animationView;
    this.buttonLoginRegistering = buttonLoginRegistering;
    this.buttonRegister = buttonRegister;
    this.ll2Registering = ll2Registering;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  /**
   * Returns the root as ScrollView, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisteringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails at addView. Passing false leaves the
   * root unattached.
   */
  @NonNull
  public static FragmentRegisteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisteringBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Before each lookup the id is stored in id. Breaking out of this block therefore leaves the
    // id of the first absent view for the error message.
    missingId: {
      id = R.id.animation_error_view;
      // The result is cast to LottieAnimationView on assignment, so the layout must use that class
      // under animation_error_view.
      LottieAnimationView animationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (animationErrorView == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.button_login_registering;
      Button buttonLoginRegistering = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginRegistering == null) {
        break missingId;
      }

      id = R.id.button_register;
      Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.ll_2_registering;
      LinearLayout ll2Registering = ViewBindings.findChildViewById(rootView, id);
      if (ll2Registering == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextSwitcher tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // The root is cast after all nine lookups succeed. A root that is not a ScrollView throws a
      // ClassCastException here.
      return new FragmentRegisteringBinding((ScrollView) rootView, animationErrorView, animationView,
          buttonLoginRegistering, buttonRegister, ll2Registering, tv1, tv2, tv3, tv4);
    }
    // getResourceName gives the readable package:id/entry name of the absent view for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
