/*
 * Binds the sent-forms layout: inflate creates the views from the layout resource, and bind
 * resolves the RecyclerView, toolbar and SwipeRefreshLayout by ID. It wraps them with the
 * ConstraintLayout root in an immutable holder, or throws a NullPointerException that names the
 * first ID it could not find.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.Toolbar;
import ca.pridedor.android.mgbhlmfn.R;

public final class ActivitySentFormsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSentForms;

  @NonNull
  public final Toolbar sentFormsToolbar;

  @NonNull
  public final SwipeRefreshLayout srlSentForms;

  /**
   * Only bind calls this, after all three lookups have passed, so the public fields are never
   * null.
   */
  private ActivitySentFormsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSentForms, @NonNull Toolbar sentFormsToolbar,
      @NonNull SwipeRefreshLayout srlSentForms) {
    this.rootView = rootView;
    this.rvSentForms = rvSentForms;
    this.sentFormsToolbar = sentFormsToolbar;
    this.srlSentForms = srlSentForms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySentFormsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySentFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; attaching happens on the next lines, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_sent_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySentFormsBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error path with id still holding the failed lookup's
    // ID; lookups stop at the first miss.
    missingId: {
      id = R.id.rv_sent_forms;
      RecyclerView rvSentForms = ViewBindings.findChildViewById(rootView, id);
      if (rvSentForms == null) {
        break missingId;
      }

      id = R.id.sent_forms_toolbar;
      Toolbar sentFormsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sentFormsToolbar == null) {
        break missingId;
      }

      id = R.id.srl_sent_forms;
      SwipeRefreshLayout srlSentForms = ViewBindings.findChildViewById(rootView, id);
      if (srlSentForms == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivitySentFormsBinding((ConstraintLayout) rootView, rvSentForms,
          sentFormsToolbar, srlSentForms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
