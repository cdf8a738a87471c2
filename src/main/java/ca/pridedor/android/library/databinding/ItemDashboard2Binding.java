/*
 * Binds a dashboard feed card, item_dashboard2, to sixteen typed child views covering its texts,
 * image, heart button, tags area and date rows. inflate builds the layout and passes the root to
 * bind. bind looks up each id in turn and constructs the binding only if every one is found. The
 * LinearLayout root is kept privately and returned by getRoot, so callers reach the card's outer
 * view only through that method.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

/**
 * Binding for a regular dashboard feed card.
 */
public final class ItemDashboard2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * image is the CardView and ivImage below is the ImageView; they are separate views, and bind
   * requires both.
   */
  @NonNull
  public final CardView image;

  @NonNull
  public final TextView itemFeedDate;

  @NonNull
  public final ImageButton itemFeedHeart;

  @NonNull
  public final TextView itemFeedType;

  @NonNull
  public final HorizontalScrollView itemTags;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llEventDates;

  @NonNull
  public final LinearLayout llJobDate;

  /**
   * Bound from the id rl_1; the underscore before the digit is dropped in the field name.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final FrameLayout tagsLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvEventDatesMore;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvJobDate;

  /**
   * Parameters arrive in the same order as the fields, which is alphabetical by id. bind must pass
   * them in that order: many share a type such as TextView, so a swap would still compile and bind
   * the wrong views.
   */
  private ItemDashboard2Binding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull CardView image, @NonNull TextView itemFeedDate, @NonNull ImageButton itemFeedHeart,
      @NonNull TextView itemFeedType, @NonNull HorizontalScrollView itemTags,
      @NonNull ImageView ivImage, @NonNull LinearLayout llEventDates,
      @NonNull LinearLayout llJobDate, @NonNull RelativeLayout rl1, @NonNull FrameLayout tagsLayout,
      @NonNull TextView title, @NonNull TextView tvEventDate, @NonNull TextView tvEventDatesMore,
      @NonNull TextView tvGroup, @NonNull TextView tvJobDate) {
    this.rootView = rootView;
    this.body = body;
    this.image = image;
    this.itemFeedDate = itemFeedDate;
    this.itemFeedHeart = itemFeedHeart;
    this.itemFeedType = itemFeedType;
    this.itemTags = itemTags;
    this.ivImage = ivImage;
    this.llEventDates = llEventDates;
    this.llJobDate = llJobDate;
    this.rl1 = rl1;
    this.tagsLayout = tagsLayout;
    this.title = title;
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
  public static ItemDashboard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only provides layout params. addView below
    // attaches it on request and throws on a null parent.
    View root = inflater.inflate(R.layout.item_dashboard2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboard2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Sixteen lookups run in the order below. The first one that returns null breaks out with id
    // still set to its id, and the views found before it are discarded.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image;
      CardView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_feed_date;
      TextView itemFeedDate = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedDate == null) {
        break missingId;
      }

      id = R.id.item_feed_heart;
      ImageButton itemFeedHeart = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedHeart == null) {
        break missingId;
      }

      id = R.id.item_feed_type;
      TextView itemFeedType = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedType == null) {
        break missingId;
      }

      id = R.id.item_tags;
      HorizontalScrollView itemTags = ViewBindings.findChildViewById(rootView, id);
      if (itemTags == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      FrameLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // The root cast happens last, so a layout with every child present but a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ItemDashboard2Binding((LinearLayout) rootView, body, image, itemFeedDate,
          itemFeedHeart, itemFeedType, itemTags, ivImage, llEventDates, llJobDate, rl1, tagsLayout,
          title, tvEventDate, tvEventDatesMore, tvGroup, tvJobDate);
    }
    // getResourceName returns the name for id. If two ids are missing, only the one checked
    // earlier above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
