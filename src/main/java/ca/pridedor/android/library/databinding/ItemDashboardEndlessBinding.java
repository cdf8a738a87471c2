/*
 * Gives typed access to the item_dashboard_endless layout: a FrameLayout root, two LinearLayout
 * rows and a TextView. Both inflate overloads finish in bind, which looks up the three children in
 * a fixed order and stops at the first one that is missing. The binding sets no visibility or text
 * itself; callers reach each view through its public field.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

/**
 * Binding for the last row of a paged list: a loading row, or the end-of-list text.
 */
public final class ItemDashboardEndlessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llEndFeed;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvEndFeed;

  private ItemDashboardEndlessBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llEndFeed, @NonNull LinearLayout llLoading,
      @NonNull TextView tvEndFeed) {
    this.rootView = rootView;
    this.llEndFeed = llEndFeed;
    this.llLoading = llLoading;
    this.tvEndFeed = tvEndFeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardEndlessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardEndlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_endless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardEndlessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the view that was
    // absent. For example, if ll_loading is missing, ll_end_feed was found, the break happens at
    // ll_loading, that id is named, and tv_end_feed is never looked up.
    missingId: {
      id = R.id.ll_end_feed;
      LinearLayout llEndFeed = ViewBindings.findChildViewById(rootView, id);
      if (llEndFeed == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tv_end_feed;
      TextView tvEndFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvEndFeed == null) {
        break missingId;
      }

      // Runs only when all three lookups returned non-null; the unchecked cast throws
      // ClassCastException for a root that is not a FrameLayout.
      return new ItemDashboardEndlessBinding((FrameLayout) rootView, llEndFeed, llLoading,
          tvEndFeed);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
