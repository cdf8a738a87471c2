/*
 * Binds the three views of the activity_dashboard2 layout, a Material BottomNavigationView, a
 * Toolbar and a FrameLayout, under a ConstraintLayout root. inflate produces the tree and passes
 * it to bind. bind checks dashboard_bottom_nav, dashboard_toolbar and fragment_controller in that
 * order and throws a NullPointerException with the name of the first missing id. Callers then use
 * the final fields and getRoot.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.Toolbar;
import ca.pridedor.android.mgbhlmfn.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityDashboard2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from the Material components library; bind fails with ClassCastException if the
   * dashboard_bottom_nav view is another type.
   */
  @NonNull
  public final BottomNavigationView dashboardBottomNav;

  @NonNull
  public final Toolbar dashboardToolbar;

  @NonNull
  public final FrameLayout fragmentController;

  private ActivityDashboard2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView dashboardBottomNav, @NonNull Toolbar dashboardToolbar,
      @NonNull FrameLayout fragmentController) {
    this.rootView = rootView;
    this.dashboardBottomNav = dashboardBottomNav;
    this.dashboardToolbar = dashboardToolbar;
    this.fragmentController = fragmentController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; adding to it happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_dashboard2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboard2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The dashboard_toolbar and fragment_controller ids are shared with other layouts, but each
    // lookup searches only under this rootView; if both the nav and the toolbar are missing, id
    // holds dashboard_bottom_nav at the break.
    missingId: {
      id = R.id.dashboard_bottom_nav;
      BottomNavigationView dashboardBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBottomNav == null) {
        break missingId;
      }

      id = R.id.dashboard_toolbar;
      Toolbar dashboardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dashboardToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_controller;
      FrameLayout fragmentController = ViewBindings.findChildViewById(rootView, id);
      if (fragmentController == null) {
        break missingId;
      }

      return new ActivityDashboard2Binding((ConstraintLayout) rootView, dashboardBottomNav,
          dashboardToolbar, fragmentController);
    }
    // Converts the id to its package:id/name form, so the exception shows which of the three views
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
