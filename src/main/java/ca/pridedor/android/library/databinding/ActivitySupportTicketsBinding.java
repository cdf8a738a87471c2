/*
 * Binds the support-tickets list layout. inflate turns the layout resource into views, and bind
 * looks up the RecyclerView, SwipeRefreshLayout and toolbar by ID and stores them with the
 * ConstraintLayout root. If any one of them is absent, it throws a NullPointerException naming
 * that ID.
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

public final class ActivitySupportTicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSupportTickets;

  @NonNull
  public final SwipeRefreshLayout srlSupportTickets;

  @NonNull
  public final Toolbar supportTicketsToolbar;

  /**
   * Private, so instances come only from bind, after its null checks have passed.
   */
  private ActivitySupportTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSupportTickets, @NonNull SwipeRefreshLayout srlSupportTickets,
      @NonNull Toolbar supportTicketsToolbar) {
    this.rootView = rootView;
    this.rvSupportTickets = rvSupportTickets;
    this.srlSupportTickets = srlSupportTickets;
    this.supportTicketsToolbar = supportTicketsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not applied until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself. Attaching, if asked, is
    // done by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_support_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportTicketsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.rv_support_tickets;
      RecyclerView rvSupportTickets = ViewBindings.findChildViewById(rootView, id);
      if (rvSupportTickets == null) {
        break missingId;
      }

      id = R.id.srl_support_tickets;
      SwipeRefreshLayout srlSupportTickets = ViewBindings.findChildViewById(rootView, id);
      if (srlSupportTickets == null) {
        break missingId;
      }

      id = R.id.support_tickets_toolbar;
      Toolbar supportTicketsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportTicketsToolbar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySupportTicketsBinding((ConstraintLayout) rootView, rvSupportTickets,
          srlSupportTickets, supportTicketsToolbar);
    }
    // Only the first missing ID in lookup order reaches the message, because each break ends the
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
