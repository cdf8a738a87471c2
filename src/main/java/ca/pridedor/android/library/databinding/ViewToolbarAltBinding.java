/*
 * Binds the view_toolbar_alt layout, a ConstraintLayout root holding an ImageButton,
 * toolbarBtnClose, and a TextView, toolbarTitle. Both inflate overloads route through bind. bind
 * looks up the button first and then the title. It builds the binding only when both exist;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class ViewToolbarAltBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton toolbarBtnClose;

  @NonNull
  public final TextView toolbarTitle;

  private ViewToolbarAltBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton toolbarBtnClose, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarBtnClose = toolbarBtnClose;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarAltBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs inflation here; it gets the view solely through the addView
    // below, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_toolbar_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarAltBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // If toolbar_btn_close is missing, the title is never looked up and the error names
      // toolbar_btn_close even when toolbar_title is also absent.
      id = R.id.toolbar_btn_close;
      ImageButton toolbarBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnClose == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewToolbarAltBinding((ConstraintLayout) rootView, toolbarBtnClose, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
