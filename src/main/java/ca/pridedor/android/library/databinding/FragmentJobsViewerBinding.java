/*
 * Binds the jobs viewer layout: inflate builds the fragment_jobs_viewer tree and hands its root to
 * bind. bind searches that root's descendants for twenty-four ids in a fixed order and stores them
 * in final public fields next to the CoordinatorLayout root. The views include an app bar, a cover
 * image layout, a NestedScrollView, a FrameLayout, many TextViews, a custom details view and
 * several LinearLayouts. Either all lookups succeed and one unchanging binding is returned, or
 * bind throws on the first absent id, so a caller never receives a partial set of views.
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

public final class FragmentJobsViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablJobsCoverImage;

  @NonNull
  public final ImageView backgroundVp;

  /**
   * Typed as NestedScrollView, unlike the LinearLayout under the same bottom_container id in the
   * forms binding. Each binding searches only its own root, so the two layouts can reuse the id
   * with different types.
   */
  @NonNull
  public final NestedScrollView bottomContainer;

  /**
   * Held as a FrameLayout, so the lookup only requires the view with this id to be a FrameLayout
   * or a subclass of it.
   */
  @NonNull
  public final FrameLayout btnCalendarAdd;

  @NonNull
  public final TextView jobBody;

  @NonNull
  public final TextView jobClosingDate;

  @NonNull
  public final TextView jobContact;

  @NonNull
  public final CollapsingImageLayout jobCoverImageTop;

  @NonNull
  public final ArticleDetailsView jobDetails;

  @NonNull
  public final TextView jobEmployer;

  @NonNull
  public final TextView jobLink;

  @NonNull
  public final TextView jobLocation;

  @NonNull
  public final TextView jobPosition;

  @NonNull
  public final TextView jobPositionType;

  @NonNull
  public final TextView jobQualifications;

  @NonNull
  public final TextView jobResponsibilities;

  @NonNull
  public final TextView jobSalary;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout sectionJobClosingDate;

  @NonNull
  public final LinearLayout sectionJobContact;

  @NonNull
  public final LinearLayout sectionJobPosition;

  @NonNull
  public final LinearLayout sectionJobQualifications;

  @NonNull
  public final LinearLayout sectionJobResponsibilities;

  @NonNull
  public final LinearLayout sectionJobUrl;

  /**
   * Takes twenty-five positional parameters, many of them TextView or LinearLayout. Swapping two
   * same-typed arguments still compiles but binds the wrong views, so this order must match the
   * call at the end of bind.
   */
  private FragmentJobsViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablJobsCoverImage, @NonNull ImageView backgroundVp,
      @NonNull NestedScrollView bottomContainer, @NonNull FrameLayout btnCalendarAdd,
      @NonNull TextView jobBody, @NonNull TextView jobClosingDate, @NonNull TextView jobContact,
      @NonNull CollapsingImageLayout jobCoverImageTop, @NonNull ArticleDetailsView jobDetails,
      @NonNull TextView jobEmployer, @NonNull TextView jobLink, @NonNull TextView jobLocation,
      @NonNull TextView jobPosition, @NonNull TextView jobPositionType,
      @NonNull TextView jobQualifications, @NonNull TextView jobResponsibilities,
      @NonNull TextView jobSalary, @NonNull LinearLayout ll1,
      @NonNull LinearLayout sectionJobClosingDate, @NonNull LinearLayout sectionJobContact,
      @NonNull LinearLayout sectionJobPosition, @NonNull LinearLayout sectionJobQualifications,
      @NonNull LinearLayout sectionJobResponsibilities, @NonNull LinearLayout sectionJobUrl) {
    this.rootView = rootView;
    this.ablJobsCoverImage = ablJobsCoverImage;
    this.backgroundVp = backgroundVp;
    this.bottomContainer = bottomContainer;
    this.btnCalendarAdd = btnCalendarAdd;
    this.jobBody = jobBody;
    this.jobClosingDate = jobClosingDate;
    this.jobContact = jobContact;
    this.jobCoverImageTop = jobCoverImageTop;
    this.jobDetails = jobDetails;
    this.jobEmployer = jobEmployer;
    this.jobLink = jobLink;
    this.jobLocation = jobLocation;
    this.jobPosition = jobPosition;
    this.jobPositionType = jobPositionType;
    this.jobQualifications = jobQualifications;
    this.jobResponsibilities = jobResponsibilities;
    this.jobSalary = jobSalary;
    this.ll1 = ll1;
    this.sectionJobClosingDate = sectionJobClosingDate;
    this.sectionJobContact = sectionJobContact;
    this.sectionJobPosition = sectionJobPosition;
    this.sectionJobQualifications = sectionJobQualifications;
    this.sectionJobResponsibilities = sectionJobResponsibilities;
    this.sectionJobUrl = sectionJobUrl;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use coordinator
   * methods without a cast; it is the same object bind was given.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobsViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout root itself rather
    // than parent; a non-null parent is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.fragment_jobs_viewer, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here,
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobsViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the lookup that failed.
    // With twenty-four checks in this order, only the earliest missing view is reported even when
    // several are absent.
    missingId: {
      id = R.id.abl_jobs_cover_image;
      AppBarLayout ablJobsCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ablJobsCoverImage == null) {
        break missingId;
      }

      id = R.id.background_vp;
      ImageView backgroundVp = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVp == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      // findChildViewById is generic, so the cast to NestedScrollView happens at this assignment.
      // A view of another type under bottom_container throws ClassCastException here instead of
      // failing the null check.
      NestedScrollView bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_calendar_add;
      FrameLayout btnCalendarAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendarAdd == null) {
        break missingId;
      }

      id = R.id.job_body;
      TextView jobBody = ViewBindings.findChildViewById(rootView, id);
      if (jobBody == null) {
        break missingId;
      }

      id = R.id.job_closing_date;
      TextView jobClosingDate = ViewBindings.findChildViewById(rootView, id);
      if (jobClosingDate == null) {
        break missingId;
      }

      id = R.id.job_contact;
      TextView jobContact = ViewBindings.findChildViewById(rootView, id);
      if (jobContact == null) {
        break missingId;
      }

      id = R.id.job_cover_image_top;
      CollapsingImageLayout jobCoverImageTop = ViewBindings.findChildViewById(rootView, id);
      if (jobCoverImageTop == null) {
        break missingId;
      }

      id = R.id.job_details;
      ArticleDetailsView jobDetails = ViewBindings.findChildViewById(rootView, id);
      if (jobDetails == null) {
        break missingId;
      }

      id = R.id.job_employer;
      TextView jobEmployer = ViewBindings.findChildViewById(rootView, id);
      if (jobEmployer == null) {
        break missingId;
      }

      id = R.id.job_link;
      TextView jobLink = ViewBindings.findChildViewById(rootView, id);
      if (jobLink == null) {
        break missingId;
      }

      id = R.id.job_location;
      TextView jobLocation = ViewBindings.findChildViewById(rootView, id);
      if (jobLocation == null) {
        break missingId;
      }

      id = R.id.job_position;
      TextView jobPosition = ViewBindings.findChildViewById(rootView, id);
      if (jobPosition == null) {
        break missingId;
      }

      id = R.id.job_position_type;
      TextView jobPositionType = ViewBindings.findChildViewById(rootView, id);
      if (jobPositionType == null) {
        break missingId;
      }

      id = R.id.job_qualifications;
      TextView jobQualifications = ViewBindings.findChildViewById(rootView, id);
      if (jobQualifications == null) {
        break missingId;
      }

      id = R.id.job_responsibilities;
      TextView jobResponsibilities = ViewBindings.findChildViewById(rootView, id);
      if (jobResponsibilities == null) {
        break missingId;
      }

      id = R.id.job_salary;
      TextView jobSalary = ViewBindings.findChildViewById(rootView, id);
      if (jobSalary == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.section_job_closing_date;
      LinearLayout sectionJobClosingDate = ViewBindings.findChildViewById(rootView, id);
      if (sectionJobClosingDate == null) {
        break missingId;
      }

      id = R.id.section_job_contact;
      LinearLayout sectionJobContact = ViewBindings.findChildViewById(rootView, id);
      if (sectionJobContact == null) {
        break missingId;
      }

      id = R.id.section_job_position;
      LinearLayout sectionJobPosition = ViewBindings.findChildViewById(rootView, id);
      if (sectionJobPosition == null) {
        break missingId;
      }

      id = R.id.section_job_qualifications;
      LinearLayout sectionJobQualifications = ViewBindings.findChildViewById(rootView, id);
      if (sectionJobQualifications == null) {
        break missingId;
      }

      id = R.id.section_job_responsibilities;
      LinearLayout sectionJobResponsibilities = ViewBindings.findChildViewById(rootView, id);
      if (sectionJobResponsibilities == null) {
        break missingId;
      }

      id = R.id.section_job_url;
      LinearLayout sectionJobUrl = ViewBindings.findChildViewById(rootView, id);
      if (sectionJobUrl == null) {
        break missingId;
      }

      // The root is not among the views findChildViewById searches, so it is cast directly. A root
      // that is not a CoordinatorLayout throws ClassCastException only after all twenty-four
      // lookups have succeeded.
      return new FragmentJobsViewerBinding((CoordinatorLayout) rootView, ablJobsCoverImage,
          backgroundVp, bottomContainer, btnCalendarAdd, jobBody, jobClosingDate, jobContact,
          jobCoverImageTop, jobDetails, jobEmployer, jobLink, jobLocation, jobPosition,
          jobPositionType, jobQualifications, jobResponsibilities, jobSalary, ll1,
          sectionJobClosingDate, sectionJobContact, sectionJobPosition, sectionJobQualifications,
          sectionJobResponsibilities, sectionJobUrl);
    }
    // Maps the int id back to its full resource name, for example <package>:id/job_salary when the
    // salary view is absent. getResourceName itself throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
