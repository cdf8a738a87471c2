/*
 * Holds direct references to the views of the fragment_news_viewer layout, so callers skip
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root to bind. bind searches the root for
 * eight required views in a fixed order and builds an instance only if it finds all of them. If
 * one is absent it throws, naming the first absent view's resource. The root must be a
 * CoordinatorLayout, because bind casts it to one.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.ArticleDetailsView;
import ca.pridedor.android.library.customViews.CollapsingImageLayout;
import ca.pridedor.android.mgbhlmfn.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The constructor is private, so bind is the only way to get an instance. Every field is final, so
 * the references never change once it is built.
 */
public final class FragmentNewsViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablNewsCoverImage;

  @NonNull
  public final ImageView backgroundVp;

  @NonNull
  public final NestedScrollView bottomContainer;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llDisclaimer;

  @NonNull
  public final TextView news;

  @NonNull
  public final CollapsingImageLayout newsCoverImageTop;

  @NonNull
  public final ArticleDetailsView newsDetails;

  private FragmentNewsViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablNewsCoverImage, @NonNull ImageView backgroundVp,
      @NonNull NestedScrollView bottomContainer, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llDisclaimer, @NonNull TextView news,
      @NonNull CollapsingImageLayout newsCoverImageTop, @NonNull ArticleDetailsView newsDetails) {
    this.rootView = rootView;
    this.ablNewsCoverImage = ablNewsCoverImage;
    this.backgroundVp = backgroundVp;
    this.bottomContainer = bottomContainer;
    this.ll1 = ll1;
    this.llDisclaimer = llDisclaimer;
    this.news = news;
    this.newsCoverImageTop = newsCoverImageTop;
    this.newsDetails = newsDetails;
  }

  /**
   * Gives back the root typed as CoordinatorLayout rather than plain View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is built with no parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentNewsViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it only shapes the root's layout
    // params and adding stays under this method's control. If attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_news_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsViewerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the view that was not found. If
    // several views are absent, the one checked first here is the one reported.
    missingId: {
      id = R.id.abl_news_cover_image;
      // The result is cast to the declared type on assignment. A view that has this id but a
      // different class fails with a ClassCastException, not with the missing-view error.
      AppBarLayout ablNewsCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ablNewsCoverImage == null) {
        break missingId;
      }

      id = R.id.background_vp;
      ImageView backgroundVp = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVp == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      NestedScrollView bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_disclaimer;
      LinearLayout llDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimer == null) {
        break missingId;
      }

      id = R.id.news;
      TextView news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.news_cover_image_top;
      CollapsingImageLayout newsCoverImageTop = ViewBindings.findChildViewById(rootView, id);
      if (newsCoverImageTop == null) {
        break missingId;
      }

      id = R.id.news_details;
      ArticleDetailsView newsDetails = ViewBindings.findChildViewById(rootView, id);
      if (newsDetails == null) {
        break missingId;
      }

      return new FragmentNewsViewerBinding((CoordinatorLayout) rootView, ablNewsCoverImage,
          backgroundVp, bottomContainer, ll1, llDisclaimer, news, newsCoverImageTop, newsDetails);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
