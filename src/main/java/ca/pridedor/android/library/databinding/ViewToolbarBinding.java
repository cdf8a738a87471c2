/*
 * Binds the view_toolbar layout, a ConstraintLayout root with five required children: start and
 * end ImageButtons, an ImageView placeholder for each, and a toolbarLogo ImageView. inflate
 * creates the tree, optionally adds it to a parent, and hands it to bind. bind resolves the
 * children in a fixed order, end button and end placeholder first, then the start pair, then the
 * logo. It constructs the binding only once all five are found. Callers get the typed children
 * through public fields and the root through getRoot.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton toolbarBtnEnd;

  /**
   * Typed ImageView, unlike the ImageButton beside it, so the view under
   * R.id.toolbar_btn_end_placeholder needs only to be an ImageView.
   */
  @NonNull
  public final ImageView toolbarBtnEndPlaceholder;

  @NonNull
  public final ImageButton toolbarBtnStart;

  @NonNull
  public final ImageView toolbarBtnStartPlaceholder;

  @NonNull
  public final ImageView toolbarLogo;

  /**
   * Private, so every instance comes from bind with all five children already checked non-null.
   */
  private ViewToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton toolbarBtnEnd, @NonNull ImageView toolbarBtnEndPlaceholder,
      @NonNull ImageButton toolbarBtnStart, @NonNull ImageView toolbarBtnStartPlaceholder,
      @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.toolbarBtnEnd = toolbarBtnEnd;
    this.toolbarBtnEndPlaceholder = toolbarBtnEndPlaceholder;
    this.toolbarBtnStart = toolbarBtnStart;
    this.toolbarBtnStartPlaceholder = toolbarBtnStartPlaceholder;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView that follows does, and it throws on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The lookup order fixes which id the exception names. If both toolbar_btn_end and
      // toolbar_logo are missing, toolbar_btn_end is reported because it is checked first.
      id = R.id.toolbar_btn_end;
      // The assignment casts the found view to ImageButton, so a view of another class under this
      // id throws ClassCastException rather than the missing-view exception.
      ImageButton toolbarBtnEnd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnEnd == null) {
        break missingId;
      }

      id = R.id.toolbar_btn_end_placeholder;
      ImageView toolbarBtnEndPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnEndPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar_btn_start;
      ImageButton toolbarBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnStart == null) {
        break missingId;
      }

      id = R.id.toolbar_btn_start_placeholder;
      ImageView toolbarBtnStartPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnStartPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException after
      // all five lookups have succeeded.
      return new ViewToolbarBinding((ConstraintLayout) rootView, toolbarBtnEnd,
          toolbarBtnEndPlaceholder, toolbarBtnStart, toolbarBtnStartPlaceholder, toolbarLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
