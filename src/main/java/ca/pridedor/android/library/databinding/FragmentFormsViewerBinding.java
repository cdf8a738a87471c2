/*
 * Binds the forms viewer layout to typed fields: inflate inflates fragment_forms_viewer and passes
 * the new root to bind, while callers that already hold that root call bind directly. bind finds
 * five descendants by id, and only when all five are present does it build an instance holding
 * them alongside the CoordinatorLayout root. Every field is final, so one instance stays tied to
 * one view tree. A missing descendant ends bind with an exception instead of a partly filled
 * binding.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.CollapsingImageLayout;
import ca.pridedor.android.mgbhlmfn.R;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentFormsViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablFormsCoverImage;

  @NonNull
  public final ImageView backgroundVp;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final CollapsingImageLayout formCoverImageTop;

  @NonNull
  public final RecyclerView rvForm;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentFormsViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablFormsCoverImage, @NonNull ImageView backgroundVp,
      @NonNull LinearLayout bottomContainer, @NonNull CollapsingImageLayout formCoverImageTop,
      @NonNull RecyclerView rvForm) {
    this.rootView = rootView;
    this.ablFormsCoverImage = ablFormsCoverImage;
    this.backgroundVp = backgroundVp;
    this.bottomContainer = bottomContainer;
    this.formCoverImageTop = formCoverImageTop;
    this.rvForm = rvForm;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormsViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated layout root rather than parent, and a
    // non-null parent still supplies layout params for it. Attaching is done by hand below, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_forms_viewer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since parent is dereferenced here
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormsViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.abl_forms_cover_image;
      AppBarLayout ablFormsCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ablFormsCoverImage == null) {
        break missingId;
      }

      id = R.id.background_vp;
      ImageView backgroundVp = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVp == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.form_cover_image_top;
      CollapsingImageLayout formCoverImageTop = ViewBindings.findChildViewById(rootView, id);
      if (formCoverImageTop == null) {
        break missingId;
      }

      id = R.id.rv_form;
      RecyclerView rvForm = ViewBindings.findChildViewById(rootView, id);
      if (rvForm == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so the root is cast directly; it throws
      // ClassCastException if the root is not a CoordinatorLayout, even after all five children
      // were found.
      return new FragmentFormsViewerBinding((CoordinatorLayout) rootView, ablFormsCoverImage,
          backgroundVp, bottomContainer, formCoverImageTop, rvForm);
    }
    // Turns the int id back into its full resource name, such as <package>:id/rv_form when the
    // RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
