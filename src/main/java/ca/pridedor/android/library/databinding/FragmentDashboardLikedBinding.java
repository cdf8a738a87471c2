/*
 * Wraps the fragment_dashboard_liked layout: inflate builds the tree, and bind looks up its
 * RecyclerView and SwipeRefreshLayout by id. bind returns an instance that exposes them as public
 * fields and the LinearLayout root through getRoot, or throws if either is absent.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class FragmentDashboardLikedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dashboardLikedRecyclerview;

  @NonNull
  public final SwipeRefreshLayout dashboardLikedSwipeRefresh;

  /**
   * Private; bind is the only caller and supplies both children after checking each for null.
   */
  private FragmentDashboardLikedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dashboardLikedRecyclerview,
      @NonNull SwipeRefreshLayout dashboardLikedSwipeRefresh) {
    this.rootView = rootView;
    this.dashboardLikedRecyclerview = dashboardLikedRecyclerview;
    this.dashboardLikedSwipeRefresh = dashboardLikedSwipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardLikedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root itself. Manual
    // attaching follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_liked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardLikedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The recycler view is looked up first, so if both ids are missing the error names
    // dashboard_liked_recyclerview.
    missingId: {
      id = R.id.dashboard_liked_recyclerview;
      RecyclerView dashboardLikedRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLikedRecyclerview == null) {
        break missingId;
      }

      id = R.id.dashboard_liked_swipe_refresh;
      SwipeRefreshLayout dashboardLikedSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLikedSwipeRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentDashboardLikedBinding((LinearLayout) rootView, dashboardLikedRecyclerview,
          dashboardLikedSwipeRefresh);
    }
    // Builds a readable name for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
