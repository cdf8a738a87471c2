/*
 * Holds a typed reference to the RecyclerView inside the layout_dashboard_view_pager layout, whose
 * root is a FrameLayout. The inflate overloads inflate that layout and pass the root to bind,
 * which looks up the dashboard_recyclerview id and throws if it is absent.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class LayoutDashboardViewPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dashboardRecyclerview;

  private LayoutDashboardViewPagerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dashboardRecyclerview) {
    this.rootView = rootView;
    this.dashboardRecyclerview = dashboardRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; attaching, if
    // asked, happens in the next step.
    View root = inflater.inflate(R.layout.layout_dashboard_view_pager, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardViewPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Labeled block whose only exit other than the return is the break to the throw below.
    missingId: {
      id = R.id.dashboard_recyclerview;
      // Searches the root's descendants, not the root itself.
      RecyclerView dashboardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dashboardRecyclerview == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new LayoutDashboardViewPagerBinding((FrameLayout) rootView, dashboardRecyclerview);
    }
    // id holds dashboard_recyclerview here, the only id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
