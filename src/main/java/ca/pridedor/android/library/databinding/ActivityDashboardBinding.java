/*
 * Binds the sixteen views of the activity_dashboard layout, rooted at a LinearLayout, to typed
 * final fields. The views mix platform widgets, the AndroidX ViewPager and SwipeRefreshLayout, and
 * classes from the customViews package. inflate builds the tree and forwards its root to bind,
 * which walks the ids in alphabetical order from background_vp to v_tags_divider and throws a
 * NullPointerException naming the first absent one. Because all lookups must succeed before the
 * private constructor runs, a returned instance has no null field, and it holds nothing beyond
 * these references.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ca.pridedor.android.library.customViews.CollapsingImageLayout;
import ca.pridedor.android.library.customViews.NonSwipeAbleViewPager;
import ca.pridedor.android.library.customViews.PageIndicatorView;
import ca.pridedor.android.library.customViews.SelectableHorizontalTagView;
import ca.pridedor.android.library.customViews.TabLayout;
import ca.pridedor.android.library.customViews.Toolbar;
import ca.pridedor.android.mgbhlmfn.R;

/**
 * Implements ViewBinding through getRoot, which returns the LinearLayout root.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The background_vp id is a ViewPager in this layout but a ConstraintLayout in the contact
   * support layout; each binding casts to its own type.
   */
  @NonNull
  public final ViewPager backgroundVp;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView buttonClearTags;

  @NonNull
  public final CollapsingImageLayout collapsingImageLayout;

  @NonNull
  public final ViewPager content2;

  /**
   * An AndroidX SwipeRefreshLayout; the assignment in bind checks the type, so a different widget
   * under dashboard_swipe_refresh throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout dashboardSwipeRefresh;

  /**
   * TabLayout and Toolbar here are the customViews classes of those names, as the imports show,
   * not the Material or AppCompat ones.
   */
  @NonNull
  public final TabLayout dashboardTabLayout;

  @NonNull
  public final Toolbar dashboardToolbar;

  @NonNull
  public final NonSwipeAbleViewPager dashboardViewpager;

  /**
   * featuredMask and vTagsDivider are plain View references, so any widget type under those ids is
   * accepted.
   */
  @NonNull
  public final View featuredMask;

  @NonNull
  public final PageIndicatorView featuredPageIndicator;

  @NonNull
  public final RelativeLayout filterByTags;

  @NonNull
  public final LinearLayout filteredTags;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final SelectableHorizontalTagView tagsSelected;

  @NonNull
  public final View vTagsDivider;

  /**
   * Takes seventeen parameters in field order; since only bind calls it, reordering the fields
   * means editing both this list and the call in bind.
   */
  private ActivityDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager backgroundVp, @NonNull LinearLayout bottomContainer,
      @NonNull TextView buttonClearTags, @NonNull CollapsingImageLayout collapsingImageLayout,
      @NonNull ViewPager content2, @NonNull SwipeRefreshLayout dashboardSwipeRefresh,
      @NonNull TabLayout dashboardTabLayout, @NonNull Toolbar dashboardToolbar,
      @NonNull NonSwipeAbleViewPager dashboardViewpager, @NonNull View featuredMask,
      @NonNull PageIndicatorView featuredPageIndicator, @NonNull RelativeLayout filterByTags,
      @NonNull LinearLayout filteredTags, @NonNull ImageView iv1,
      @NonNull SelectableHorizontalTagView tagsSelected, @NonNull View vTagsDivider) {
    this.rootView = rootView;
    this.backgroundVp = backgroundVp;
    this.bottomContainer = bottomContainer;
    this.buttonClearTags = buttonClearTags;
    this.collapsingImageLayout = collapsingImageLayout;
    this.content2 = content2;
    this.dashboardSwipeRefresh = dashboardSwipeRefresh;
    this.dashboardTabLayout = dashboardTabLayout;
    this.dashboardToolbar = dashboardToolbar;
    this.dashboardViewpager = dashboardViewpager;
    this.featuredMask = featuredMask;
    this.featuredPageIndicator = featuredPageIndicator;
    this.filterByTags = filterByTags;
    this.filteredTags = filteredTags;
    this.iv1 = iv1;
    this.tagsSelected = tagsSelected;
    this.vTagsDivider = vTagsDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only; attachToParent true adds the root through addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Sixteen lookups run in alphabetical id order, and the first null one decides the error. With
    // filtered_tags and iv_1 both absent, twelve lookups succeed, the thirteenth breaks with id
    // set to filtered_tags, and iv_1 is never checked.
    missingId: {
      id = R.id.background_vp;
      ViewPager backgroundVp = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVp == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.button_clear_tags;
      TextView buttonClearTags = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearTags == null) {
        break missingId;
      }

      id = R.id.collapsing_image_layout;
      CollapsingImageLayout collapsingImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingImageLayout == null) {
        break missingId;
      }

      id = R.id.content2;
      ViewPager content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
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

      id = R.id.dashboard_toolbar;
      Toolbar dashboardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dashboardToolbar == null) {
        break missingId;
      }

      id = R.id.dashboard_viewpager;
      // NonSwipeAbleViewPager is a customViews class, distinct from the plain ViewPager type of
      // backgroundVp and content2.
      NonSwipeAbleViewPager dashboardViewpager = ViewBindings.findChildViewById(rootView, id);
      if (dashboardViewpager == null) {
        break missingId;
      }

      id = R.id.featured_mask;
      View featuredMask = ViewBindings.findChildViewById(rootView, id);
      if (featuredMask == null) {
        break missingId;
      }

      id = R.id.featured_page_indicator;
      PageIndicatorView featuredPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (featuredPageIndicator == null) {
        break missingId;
      }

      id = R.id.filter_by_tags;
      RelativeLayout filterByTags = ViewBindings.findChildViewById(rootView, id);
      if (filterByTags == null) {
        break missingId;
      }

      id = R.id.filtered_tags;
      LinearLayout filteredTags = ViewBindings.findChildViewById(rootView, id);
      if (filteredTags == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.tags_selected;
      SelectableHorizontalTagView tagsSelected = ViewBindings.findChildViewById(rootView, id);
      if (tagsSelected == null) {
        break missingId;
      }

      id = R.id.v_tags_divider;
      View vTagsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTagsDivider == null) {
        break missingId;
      }

      // Reached only with all sixteen views found; a rootView that is not a LinearLayout fails at
      // this cast.
      return new ActivityDashboardBinding((LinearLayout) rootView, backgroundVp, bottomContainer,
          buttonClearTags, collapsingImageLayout, content2, dashboardSwipeRefresh,
          dashboardTabLayout, dashboardToolbar, dashboardViewpager, featuredMask,
          featuredPageIndicator, filterByTags, filteredTags, iv1, tagsSelected, vTagsDivider);
    }
    // getResourceName gives the readable package:id/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
