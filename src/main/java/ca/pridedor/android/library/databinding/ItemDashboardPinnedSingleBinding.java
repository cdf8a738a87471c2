/*
 * Wraps the pinned dashboard item layout: inflate creates the view tree from
 * R.layout.item_dashboard_pinned_single, optionally adds it to a parent, and passes the root to
 * bind. bind looks up seventeen child views by id and stores them in final fields. The root must
 * be a LinearLayout and every listed id must be present below it, or bind throws before any
 * binding object exists. Callers then reach child views through the public fields instead of
 * repeating lookups, and getRoot returns the same view that was bound.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class ItemDashboardPinnedSingleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final CardView cardViewPinned;

  /**
   * Typed as a CardView, not an image view; bind finds it under R.id.image_pinned.
   */
  @NonNull
  public final CardView imagePinned;

  @NonNull
  public final ImageView itemFeedCoverImagePinned;

  @NonNull
  public final ImageButton itemFeedHeartPinned;

  @NonNull
  public final TextView itemFeedTitlePinned;

  @NonNull
  public final TextView itemFeedTypePinned;

  @NonNull
  public final LinearLayout itemTagsPinned;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llEventDates;

  @NonNull
  public final LinearLayout llJobDate;

  @NonNull
  public final RecyclerView recyclerViewTagsPinned;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvEventDatesMore;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvJobDate;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found; the constructor stores the references without further checks.
   */
  private ItemDashboardPinnedSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull CardView cardViewPinned, @NonNull CardView imagePinned,
      @NonNull ImageView itemFeedCoverImagePinned, @NonNull ImageButton itemFeedHeartPinned,
      @NonNull TextView itemFeedTitlePinned, @NonNull TextView itemFeedTypePinned,
      @NonNull LinearLayout itemTagsPinned, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull LinearLayout llEventDates, @NonNull LinearLayout llJobDate,
      @NonNull RecyclerView recyclerViewTagsPinned, @NonNull TextView tvEventDate,
      @NonNull TextView tvEventDatesMore, @NonNull TextView tvGroup, @NonNull TextView tvJobDate) {
    this.rootView = rootView;
    this.body = body;
    this.cardViewPinned = cardViewPinned;
    this.imagePinned = imagePinned;
    this.itemFeedCoverImagePinned = itemFeedCoverImagePinned;
    this.itemFeedHeartPinned = itemFeedHeartPinned;
    this.itemFeedTitlePinned = itemFeedTitlePinned;
    this.itemFeedTypePinned = itemFeedTypePinned;
    this.itemTagsPinned = itemTagsPinned;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llEventDates = llEventDates;
    this.llJobDate = llJobDate;
    this.recyclerViewTagsPinned = recyclerViewTagsPinned;
    this.tvEventDate = tvEventDate;
    this.tvEventDatesMore = tvEventDatesMore;
    this.tvGroup = tvGroup;
    this.tvJobDate = tvJobDate;
  }

  /**
   * Returns the same object bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemDashboardPinnedSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardPinnedSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but attachToRoot
    // stays false; with true the inflater would return parent instead of the item root, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.item_dashboard_pinned_single, parent, false);
    // parent must be non-null when attachToParent is true; with a null parent this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardPinnedSingleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below first stores its id in id, then breaks out of this block on a null result,
    // so the code after the block knows which id failed. For example, if body and card_view_pinned
    // are found but image_pinned is not, id holds R.id.image_pinned at the break and the exception
    // names that id.
    missingId: {
      id = R.id.body;
      // findChildViewById searches the children of rootView and returns null when no view with
      // this id is found there.
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.card_view_pinned;
      CardView cardViewPinned = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPinned == null) {
        break missingId;
      }

      id = R.id.image_pinned;
      CardView imagePinned = ViewBindings.findChildViewById(rootView, id);
      if (imagePinned == null) {
        break missingId;
      }

      id = R.id.item_feed_cover_image_pinned;
      ImageView itemFeedCoverImagePinned = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedCoverImagePinned == null) {
        break missingId;
      }

      id = R.id.item_feed_heart_pinned;
      ImageButton itemFeedHeartPinned = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedHeartPinned == null) {
        break missingId;
      }

      id = R.id.item_feed_title_pinned;
      TextView itemFeedTitlePinned = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedTitlePinned == null) {
        break missingId;
      }

      id = R.id.item_feed_type_pinned;
      TextView itemFeedTypePinned = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedTypePinned == null) {
        break missingId;
      }

      id = R.id.item_tags_pinned;
      LinearLayout itemTagsPinned = ViewBindings.findChildViewById(rootView, id);
      if (itemTagsPinned == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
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

      id = R.id.recycler_view_tags_pinned;
      RecyclerView recyclerViewTagsPinned = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTagsPinned == null) {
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

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ItemDashboardPinnedSingleBinding((LinearLayout) rootView, body, cardViewPinned,
          imagePinned, itemFeedCoverImagePinned, itemFeedHeartPinned, itemFeedTitlePinned,
          itemFeedTypePinned, itemTagsPinned, ll1, ll2, llEventDates, llJobDate,
          recyclerViewTagsPinned, tvEventDate, tvEventDatesMore, tvGroup, tvJobDate);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; later ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
