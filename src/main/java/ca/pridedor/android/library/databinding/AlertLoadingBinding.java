/*
 * Binds the loading alert layout. The root ConstraintLayout is taken as it is, and only the
 * CircularProgressIndicator is looked up by ID, so a holder exists only when that indicator is
 * present.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class AlertLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind takes it from the root by a cast, not by a lookup, so this
   * field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout loadingRoot;

  @NonNull
  public final CircularProgressIndicator progressBar;

  private AlertLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingRoot, @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.loadingRoot = loadingRoot;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no lookup here, so this step cannot break out. A root that is not a
      // ConstraintLayout throws a ClassCastException before the progress bar is searched for.
      ConstraintLayout loadingRoot = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new AlertLoadingBinding((ConstraintLayout) rootView, loadingRoot, progressBar);
    }
    // The progress bar's ID is the only one that can reach this point, since it is the single
    // lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
