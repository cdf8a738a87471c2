/*
 * Wraps the fragment_dashboard_home layout so callers get its LinearLayout root and six typed
 * children without repeated lookups. Both inflate overloads end in bind, which finds each child by
 * id in a fixed order and builds the instance only when all six exist; otherwise it throws, naming
 * the first missing id. The children are a SwipeRefreshLayout, the project's own TabLayout and
 * NonSwipeAbleViewPager, two LinearLayouts, and buttonClearTags, which is typed as a TextView
 * rather than a Button.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.NonSwipeAbleViewPager;
import ca.pridedor.android.library.customViews.TabLayout;
import ca.pridedor.android.mgbhlmfn.R;

public final class FragmentDashboardHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView; bind's assignment throws ClassCastException if the element under
   * button_clear_tags is not a TextView or a subclass.
   */
  @NonNull
  public final TextView buttonClearTags;

  @NonNull
  public final SwipeRefreshLayout dashboardSwipeRefresh;

  /**
   * This is the TabLayout class from the project's customViews package, not a library class of the
   * same name.
   */
  @NonNull
  public final TabLayout dashboardTabLayout;

  @NonNull
  public final NonSwipeAbleViewPager dashboardViewpager;

  @NonNull
  public final LinearLayout filteredTags;

  @NonNull
  public final LinearLayout tagsSelected;

  /**
   * Private so that only bind can create an instance, after all lookups succeed.
   */
  private FragmentDashboardHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonClearTags, @NonNull SwipeRefreshLayout dashboardSwipeRefresh,
      @NonNull TabLayout dashboardTabLayout, @NonNull NonSwipeAbleViewPager dashboardViewpager,
      @NonNull LinearLayout filteredTags, @NonNull LinearLayout tagsSelected) {
    this.rootView = rootView;
    this.buttonClearTags = buttonClearTags;
    this.dashboardSwipeRefresh = dashboardSwipeRefresh;
    this.dashboardTabLayout = dashboardTabLayout;
    this.dashboardViewpager = dashboardViewpager;
    this.filteredTags = filteredTags;
    this.tagsSelected = tagsSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater so it returns the inflated root. If requested, the
    // root is added to parent here instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break from this block leaves it at the view that was
    // not found. If dashboard_swipe_refresh is absent, the exception names it and
    // dashboard_tab_layout and later ids are skipped.
    missingId: {
      id = R.id.button_clear_tags;
      TextView buttonClearTags = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearTags == null) {
        break missingId;
      }

      id = R.id.dashboard_swipe_refresh;
      SwipeRefreshLayout dashboardSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.dashboard_tab_layout;
      TabLayout dashboardTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTabLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_viewpager;
      NonSwipeAbleViewPager dashboardViewpager = ViewBindings.findChildViewById(rootView, id);
      if (dashboardViewpager == null) {
        break missingId;
      }

      id = R.id.filtered_tags;
      LinearLayout filteredTags = ViewBindings.findChildViewById(rootView, id);
      if (filteredTags == null) {
        break missingId;
      }

      id = R.id.tags_selected;
      LinearLayout tagsSelected = ViewBindings.findChildViewById(rootView, id);
      if (tagsSelected == null) {
        break missingId;
      }

      // Cast to LinearLayout, which throws ClassCastException if the layout's root is some other
      // type.
      return new FragmentDashboardHomeBinding((LinearLayout) rootView, buttonClearTags,
          dashboardSwipeRefresh, dashboardTabLayout, dashboardViewpager, filteredTags,
          tagsSelected);
    }
    // Resource name of the first missing id, used to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
