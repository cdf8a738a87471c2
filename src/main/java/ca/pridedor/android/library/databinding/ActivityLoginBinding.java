/*
 * Binds the login screen's layout, activity_login, to typed fields for its images, its wave view
 * and the FrameLayout that holds fragments. inflate builds the tree and passes its root to bind.
 * bind checks five ids in order and builds the instance only if all of them are found. rootView is
 * a public field, and getRoot returns that same ConstraintLayout.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

/**
 * Binding for activity_login. rootView is public,
     because LoginActivity applies ConstraintSets to it.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView background2;

  @NonNull
  public final ImageView backgroundLaunch;

  @NonNull
  public final FrameLayout fragmentController;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View waveView;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background2,
      @NonNull ImageView backgroundLaunch, @NonNull FrameLayout fragmentController,
      @NonNull ImageView logo, @NonNull View waveView) {
    // rootView is public final, so callers can read it but not replace it; getRoot returns this
    // same reference.
    this.rootView = rootView;
    this.background2 = background2;
    this.backgroundLaunch = backgroundLaunch;
    this.fragmentController = fragmentController;
    this.logo = logo;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater means the root only takes layout params from parent. addView
    // below does the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.background2;
      ImageView background2 = ViewBindings.findChildViewById(rootView, id);
      if (background2 == null) {
        break missingId;
      }

      id = R.id.background_launch;
      ImageView backgroundLaunch = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLaunch == null) {
        break missingId;
      }

      id = R.id.fragment_controller;
      // fragment_controller is required like the others; a layout without it makes bind throw
      // rather than leave the field null.
      FrameLayout fragmentController = ViewBindings.findChildViewById(rootView, id);
      if (fragmentController == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.wave_view;
      View waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, background2, backgroundLaunch,
          fragmentController, logo, waveView);
    }
    // Only the first missing id is reported, since each lookup breaks out of the block as soon as
    // it returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
