/*
 * Wraps the fragment_events_viewer layout: its CoordinatorLayout root plus twelve children. The
 * children are an AppBarLayout, an ImageView, a NestedScrollView, a FrameLayout, two TextViews, a
 * plain View, three LinearLayouts, and the project's CollapsingImageLayout and ArticleDetailsView.
 * Both inflate overloads lead to bind, which finds each child by id and builds an instance only
 * when all twelve are present; otherwise it throws with the name of the first missing id. The
 * public final fields are set once in the private constructor, so a binding always refers to the
 * one view tree it was built from.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentEventsViewerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the root it receives to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablEventsCoverImage;

  @NonNull
  public final ImageView backgroundVp;

  @NonNull
  public final NestedScrollView bottomContainer;

  /**
   * A FrameLayout rather than a Button, so the element under btn_calendar_add must be a
   * FrameLayout or subclass for bind's assignment to succeed.
   */
  @NonNull
  public final FrameLayout btnCalendarAdd;

  @NonNull
  public final TextView eventBody;

  /**
   * Declared as plain View, so any view type under event_body_divider satisfies bind.
   */
  @NonNull
  public final View eventBodyDivider;

  @NonNull
  public final CollapsingImageLayout eventCoverImageTop;

  @NonNull
  public final LinearLayout eventInfoSection;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final ArticleDetailsView eventsDetails;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llDisclaimer;

  /**
   * Private so that only bind creates instances, after confirming each of the twelve views exists.
   */
  private FragmentEventsViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablEventsCoverImage, @NonNull ImageView backgroundVp,
      @NonNull NestedScrollView bottomContainer, @NonNull FrameLayout btnCalendarAdd,
      @NonNull TextView eventBody, @NonNull View eventBodyDivider,
      @NonNull CollapsingImageLayout eventCoverImageTop, @NonNull LinearLayout eventInfoSection,
      @NonNull TextView eventLocation, @NonNull ArticleDetailsView eventsDetails,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llDisclaimer) {
    this.rootView = rootView;
    this.ablEventsCoverImage = ablEventsCoverImage;
    this.backgroundVp = backgroundVp;
    this.bottomContainer = bottomContainer;
    this.btnCalendarAdd = btnCalendarAdd;
    this.eventBody = eventBody;
    this.eventBodyDivider = eventBodyDivider;
    this.eventCoverImageTop = eventCoverImageTop;
    this.eventInfoSection = eventInfoSection;
    this.eventLocation = eventLocation;
    this.eventsDetails = eventsDetails;
    this.ll1 = ll1;
    this.llDisclaimer = llDisclaimer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and the root has no container to resolve
    // its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, which would then return parent instead of
    // the inflated root. addView attaches afterwards when asked, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_events_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order below and each sets id first, so the first null breaks out with id
    // still set. If event_body is missing, the message names event_body, and event_body_divider
    // onwards are not searched.
    missingId: {
      id = R.id.abl_events_cover_image;
      AppBarLayout ablEventsCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ablEventsCoverImage == null) {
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

      id = R.id.btn_calendar_add;
      FrameLayout btnCalendarAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendarAdd == null) {
        break missingId;
      }

      id = R.id.event_body;
      TextView eventBody = ViewBindings.findChildViewById(rootView, id);
      if (eventBody == null) {
        break missingId;
      }

      id = R.id.event_body_divider;
      View eventBodyDivider = ViewBindings.findChildViewById(rootView, id);
      if (eventBodyDivider == null) {
        break missingId;
      }

      id = R.id.event_cover_image_top;
      CollapsingImageLayout eventCoverImageTop = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverImageTop == null) {
        break missingId;
      }

      id = R.id.event_info_section;
      LinearLayout eventInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoSection == null) {
        break missingId;
      }

      id = R.id.event_location;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.events_details;
      ArticleDetailsView eventsDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventsDetails == null) {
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

      // Reached only after all twelve lookups; the cast to CoordinatorLayout throws
      // ClassCastException for any other root type.
      return new FragmentEventsViewerBinding((CoordinatorLayout) rootView, ablEventsCoverImage,
          backgroundVp, bottomContainer, btnCalendarAdd, eventBody, eventBodyDivider,
          eventCoverImageTop, eventInfoSection, eventLocation, eventsDetails, ll1, llDisclaimer);
    }
    // Translates the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
