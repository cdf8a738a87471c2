/*
 * Binds the fragment_pdf_viewer layout, whose views include a PDFView and a
 * SubsamplingScaleImageView, to typed fields. Both inflate methods inflate that layout and pass
 * the root to bind, which a caller may also call directly on an existing root. bind checks eight
 * views in a fixed order and throws on the first one it does not find. It then casts the root to
 * CoordinatorLayout and hands everything to the private constructor. A successful bind therefore
 * means all eight fields are set.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Built only through bind, because the constructor is private. All fields are final after
 * construction.
 */
public final class FragmentPdfViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is a FrameLayout here. The same id holds a NestedScrollView in the news viewer binding,
   * so each layout decides the type.
   */
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final Button btnApproval;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final LinearLayout llApproval;

  @NonNull
  public final LinearLayout llDisclaimer;

  @NonNull
  public final AppBarLayout pdfCoverImageTop;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPdfViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull Button btnApproval,
      @NonNull SubsamplingScaleImageView imageView, @NonNull LinearLayout llApproval,
      @NonNull LinearLayout llDisclaimer, @NonNull AppBarLayout pdfCoverImageTop,
      @NonNull PDFView pdfView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnApproval = btnApproval;
    this.imageView = imageView;
    this.llApproval = llApproval;
    this.llDisclaimer = llDisclaimer;
    this.pdfCoverImageTop = pdfCoverImageTop;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
  }

  /**
   * Returns the root typed as CoordinatorLayout, which narrows the View of the ViewBinding
   * interface.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent may be null. With true, it must be non-null, since the root
   * is added to it after inflating.
   */
  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfViewerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first writes its id into id. A break from any check therefore carries the id of
    // the view just found absent, for the message below.
    missingId: {
      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_approval;
      Button btnApproval = ViewBindings.findChildViewById(rootView, id);
      if (btnApproval == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The assignment casts the found view to SubsamplingScaleImageView. The layout must supply
      // that class or a subclass under this id, or bind throws a ClassCastException.
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_approval;
      LinearLayout llApproval = ViewBindings.findChildViewById(rootView, id);
      if (llApproval == null) {
        break missingId;
      }

      id = R.id.ll_disclaimer;
      LinearLayout llDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimer == null) {
        break missingId;
      }

      id = R.id.pdf_cover_image_top;
      AppBarLayout pdfCoverImageTop = ViewBindings.findChildViewById(rootView, id);
      if (pdfCoverImageTop == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a
      // CoordinatorLayout fails here with a ClassCastException rather than a missing-view error.
      return new FragmentPdfViewerBinding((CoordinatorLayout) rootView, bottomContainer,
          btnApproval, imageView, llApproval, llDisclaimer, pdfCoverImageTop, pdfView, progressBar);
    }
    // Resolves the id to its resource name, so the exception text shows the layout entry, not an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
