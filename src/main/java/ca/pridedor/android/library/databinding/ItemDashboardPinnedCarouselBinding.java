/*
 * Gives typed access to the item_dashboard_pinned_carousel layout, a FrameLayout root holding one
 * OuterRecyclerView. Both inflate overloads finish in bind, which finds the recycler view by id
 * and throws a NullPointerException naming that id if it is absent.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.OuterRecyclerView;
import ca.pridedor.android.mgbhlmfn.R;

/**
 * Binding for the dashboard row that holds the horizontal carousel of pinned items.
 */
public final class ItemDashboardPinnedCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as OuterRecyclerView, so the view with id recycler_view must be of that class, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final OuterRecyclerView recyclerView;

  private ItemDashboardPinnedCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull OuterRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardPinnedCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardPinnedCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_pinned_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardPinnedCarouselBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_view;
      OuterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException for a root that is not a FrameLayout.
      return new ItemDashboardPinnedCarouselBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
