/*
 * Gives typed access to the fourteen child views of the item_dashboard_featured2 layout under a
 * LinearLayout root: eight TextViews, an ImageView, an ImageButton, a HorizontalScrollView, a
 * FrameLayout and two LinearLayouts. Both inflate overloads finish in bind, which resolves every
 * child by id in alphabetical order of the id names and builds the binding only when all are
 * present. The binding sets no content or visibility; callers reach each view through its public
 * final field.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

/**
 * Binding for a featured dashboard feed card, with a large cover image.
 */
public final class ItemDashboardFeatured2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout to match the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView itemFeedCoverImageFeatured;

  @NonNull
  public final TextView itemFeedDateFeatured;

  @NonNull
  public final ImageButton itemFeedHeartFeatured;

  @NonNull
  public final TextView itemFeedTitleFeatured;

  @NonNull
  public final TextView itemFeedTypeFeatured;

  @NonNull
  public final HorizontalScrollView itemTagsFeatured;

  @NonNull
  public final FrameLayout itemTagsLayoutFeatured;

  @NonNull
  public final LinearLayout llEventDates;

  @NonNull
  public final LinearLayout llJobDate;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvEventDatesMore;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvJobDate;

  /**
   * Private, so an instance exists only once bind has found every view. The argument order must
   * match the call in bind: many arguments share the TextView type, so a swap would still compile
   * but wire the wrong views.
   */
  private ItemDashboardFeatured2Binding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull ImageView itemFeedCoverImageFeatured, @NonNull TextView itemFeedDateFeatured,
      @NonNull ImageButton itemFeedHeartFeatured, @NonNull TextView itemFeedTitleFeatured,
      @NonNull TextView itemFeedTypeFeatured, @NonNull HorizontalScrollView itemTagsFeatured,
      @NonNull FrameLayout itemTagsLayoutFeatured, @NonNull LinearLayout llEventDates,
      @NonNull LinearLayout llJobDate, @NonNull TextView tvEventDate,
      @NonNull TextView tvEventDatesMore, @NonNull TextView tvGroup, @NonNull TextView tvJobDate) {
    this.rootView = rootView;
    this.body = body;
    this.itemFeedCoverImageFeatured = itemFeedCoverImageFeatured;
    this.itemFeedDateFeatured = itemFeedDateFeatured;
    this.itemFeedHeartFeatured = itemFeedHeartFeatured;
    this.itemFeedTitleFeatured = itemFeedTitleFeatured;
    this.itemFeedTypeFeatured = itemFeedTypeFeatured;
    this.itemTagsFeatured = itemTagsFeatured;
    this.itemTagsLayoutFeatured = itemTagsLayoutFeatured;
    this.llEventDates = llEventDates;
    this.llJobDate = llJobDate;
    this.tvEventDate = tvEventDate;
    this.tvEventDatesMore = tvEventDatesMore;
    this.tvGroup = tvGroup;
    this.tvJobDate = tvJobDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardFeatured2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardFeatured2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params without attaching it;
    // attachToParent then decides whether addView runs, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_featured2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardFeatured2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all fourteen lookups one failure exit. Each stores its id in id
    // before searching, so after a break id names the first missing view. For example, if tv_group
    // is absent, every earlier lookup succeeds, the break happens at tv_group, that id is named,
    // and tv_job_date is never looked up.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.item_feed_cover_image_featured;
      ImageView itemFeedCoverImageFeatured = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedCoverImageFeatured == null) {
        break missingId;
      }

      id = R.id.item_feed_date_featured;
      TextView itemFeedDateFeatured = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedDateFeatured == null) {
        break missingId;
      }

      id = R.id.item_feed_heart_featured;
      // findChildViewById is generic, so its result is cast to the declared type here; a view with
      // this id but another class throws ClassCastException instead of reaching the null check.
      ImageButton itemFeedHeartFeatured = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedHeartFeatured == null) {
        break missingId;
      }

      id = R.id.item_feed_title_featured;
      TextView itemFeedTitleFeatured = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedTitleFeatured == null) {
        break missingId;
      }

      id = R.id.item_feed_type_featured;
      TextView itemFeedTypeFeatured = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedTypeFeatured == null) {
        break missingId;
      }

      id = R.id.item_tags_featured;
      HorizontalScrollView itemTagsFeatured = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsFeatured == null) {
        break missingId;
      }

      id = R.id.item_tags_layout_featured;
      FrameLayout itemTagsLayoutFeatured = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsLayoutFeatured == null) {
        break missingId;
      }

      id = R.id.ll_event_dates;
      LinearLayout llEventDates = ViewBindings.findChildViewById(rootView, id);
      if (llEventDates == null) {
        break missingId;
      }

      id = R.id.ll_job_date;
      LinearLayout llJobDate = ViewBindings.findChildViewById(rootView, id);
      if (llJobDate == null) {
        break missingId;
      }

      id = R.id.tv_event_date;
      TextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tv_event_dates_more;
      TextView tvEventDatesMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDatesMore == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_job_date;
      TextView tvJobDate = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDate == null) {
        break missingId;
      }

      // Runs only when every lookup returned non-null; the unchecked cast throws
      // ClassCastException for a root that is not a LinearLayout.
      return new ItemDashboardFeatured2Binding((LinearLayout) rootView, body,
          itemFeedCoverImageFeatured, itemFeedDateFeatured, itemFeedHeartFeatured,
          itemFeedTitleFeatured, itemFeedTypeFeatured, itemTagsFeatured, itemTagsLayoutFeatured,
          llEventDates, llJobDate, tvEventDate, tvEventDatesMore, tvGroup, tvJobDate);
    }
    // The message uses the id's package:type/name form; getResourceName throws
    // Resources.NotFoundException if the id is not in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
