/*
 * Binds the support-ticket detail layout to typed fields. inflate builds the views from the layout
 * resource and passes the root to bind, which finds seven required children by ID: a CardView, an
 * EditText, a RecyclerView, a SwipeRefreshLayout, a toolbar, an EditTextCounter and an ImageView.
 * It keeps them with the ConstraintLayout root. bind stops at the first missing ID and throws a
 * NullPointerException naming it, so a holder is only ever created with every view present.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.EditTextCounter;
import ca.pridedor.android.library.customViews.Toolbar;
import ca.pridedor.android.mgbhlmfn.R;

public final class ActivitySupportTicketDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvSupportTicket;

  @NonNull
  public final EditText etSupportTicket;

  @NonNull
  public final RecyclerView rvSupportTicket;

  @NonNull
  public final SwipeRefreshLayout srlSupportTicket;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view with this ID must be an EditTextCounter. The lookup result is cast to the variable's
   * type in bind, so any other class fails there.
   */
  @NonNull
  public final EditTextCounter tvCounter;

  @NonNull
  public final ImageView tvSupportTicketSend;

  /**
   * Private and reached only from bind after every lookup has passed, so all seven fields are
   * non-null.
   */
  private ActivitySupportTicketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvSupportTicket, @NonNull EditText etSupportTicket,
      @NonNull RecyclerView rvSupportTicket, @NonNull SwipeRefreshLayout srlSupportTicket,
      @NonNull Toolbar toolbar, @NonNull EditTextCounter tvCounter,
      @NonNull ImageView tvSupportTicketSend) {
    this.rootView = rootView;
    this.cvSupportTicket = cvSupportTicket;
    this.etSupportTicket = etSupportTicket;
    this.rvSupportTicket = rvSupportTicket;
    this.srlSupportTicket = srlSupportTicket;
    this.toolbar = toolbar;
    this.tvCounter = tvCounter;
    this.tvSupportTicketSend = tvSupportTicketSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params and the inflated root,
    // not the parent, is what bind searches.
    View root = inflater.inflate(R.layout.activity_support_ticket_detail, parent, false);
    // A true flag needs a non-null parent; with null, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportTicketDetailBinding bind(@NonNull View rootView) {
    // Tracks the lookup under way; a break leaves it at the ID that failed, which the error path
    // turns into a name.
    int id;
    missingId: {
      id = R.id.cv_support_ticket;
      CardView cvSupportTicket = ViewBindings.findChildViewById(rootView, id);
      if (cvSupportTicket == null) {
        break missingId;
      }

      id = R.id.et_support_ticket;
      EditText etSupportTicket = ViewBindings.findChildViewById(rootView, id);
      if (etSupportTicket == null) {
        break missingId;
      }

      id = R.id.rv_support_ticket;
      RecyclerView rvSupportTicket = ViewBindings.findChildViewById(rootView, id);
      if (rvSupportTicket == null) {
        break missingId;
      }

      id = R.id.srl_support_ticket;
      SwipeRefreshLayout srlSupportTicket = ViewBindings.findChildViewById(rootView, id);
      if (srlSupportTicket == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      // findChildViewById's result is cast to the declared type, so a view with this ID but of
      // another class throws a ClassCastException here rather than yielding null.
      EditTextCounter tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_support_ticket_send;
      ImageView tvSupportTicketSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTicketSend == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivitySupportTicketDetailBinding((ConstraintLayout) rootView, cvSupportTicket,
          etSupportTicket, rvSupportTicket, srlSupportTicket, toolbar, tvCounter,
          tvSupportTicketSend);
    }
    // Builds the message from the resource name of the first ID in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
