/*
 * Ties the first-run screen's layout to typed view references. inflate builds
 * R.layout.activity_first_run and hands the root to bind, which looks up eight child views by id
 * and stores them with the root in a new instance. Calls run from inflate(inflater) to
 * inflate(inflater, parent, attach) to bind(root), and bind can also be called alone on a tree
 * that is already inflated. The fields are final and set once in the private constructor, so an
 * instance exists only when every required view was found.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.NonSwipeAbleViewPager;
import ca.pridedor.android.library.customViews.PageIndicatorView;
import ca.pridedor.android.mgbhlmfn.R;

/**
 * Binding for activity_first_run. clRoot and the root are the same ConstraintLayout.
 */
public final class ActivityFirstRunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView background2;

  @NonNull
  public final NonSwipeAbleViewPager bottomViewpager;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final NonSwipeAbleViewPager topViewpager;

  @NonNull
  public final View waveView;

  /**
   * Private, so instances come only through bind, which has already checked that each view
   * argument is non-null.
   */
  private ActivityFirstRunBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull ImageView background2, @NonNull NonSwipeAbleViewPager bottomViewpager,
      @NonNull Button buttonNext, @NonNull ConstraintLayout clRoot, @NonNull ImageView logo,
      @NonNull PageIndicatorView pageIndicator, @NonNull NonSwipeAbleViewPager topViewpager,
      @NonNull View waveView) {
    this.rootView = rootView;
    this.background = background;
    this.background2 = background2;
    this.bottomViewpager = bottomViewpager;
    this.buttonNext = buttonNext;
    this.clRoot = clRoot;
    this.logo = logo;
    this.pageIndicator = pageIndicator;
    this.topViewpager = topViewpager;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstRunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but passing parent still lets it build layout params for
    // the root from that parent. Attaching is done just below, so one path covers both cases.
    View root = inflater.inflate(R.layout.activity_first_run, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstRunBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cl_root is the root itself, which findChildViewById does not search.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.background;
      // Each lookup sets id first, so when one returns null and breaks out of the block, id still
      // holds that view's id for the message below. The order of these checks decides which view
      // is reported when several are missing.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background2;
      ImageView background2 = ViewBindings.findChildViewById(rootView, id);
      if (background2 == null) {
        break missingId;
      }

      id = R.id.bottom_viewpager;
      NonSwipeAbleViewPager bottomViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewpager == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.top_viewpager;
      NonSwipeAbleViewPager topViewpager = ViewBindings.findChildViewById(rootView, id);
      if (topViewpager == null) {
        break missingId;
      }

      id = R.id.wave_view;
      View waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // This cast and the earlier clRoot cast throw ClassCastException if the root is not a
      // ConstraintLayout; clRoot and rootView end up as the same object.
      return new ActivityFirstRunBinding((ConstraintLayout) rootView, background, background2,
          bottomViewpager, buttonNext, clRoot, logo, pageIndicator, topViewpager, waveView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing logo is reported by the name of R.id.logo rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
