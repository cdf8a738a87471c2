/*
 * Binds the support-ticket list item: inflate builds R.layout.item_support_ticket and optionally
 * adds it to parent. bind then looks up seven children under a LinearLayout root, one of them a
 * HorizontalTagView from this library's custom views. Lookups run in a fixed order and stop at the
 * first missing id, which is reported in a NullPointerException. Otherwise the private constructor
 * stores each view in a final field for callers to use.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.HorizontalTagView;
import ca.pridedor.android.mgbhlmfn.R;

public final class ItemSupportTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final CardView itemSupportTicket;

  @NonNull
  public final TextView itemSupportTicketDate;

  @NonNull
  public final TextView itemSupportTicketDescription;

  @NonNull
  public final TextView itemSupportTicketStatus;

  @NonNull
  public final HorizontalTagView itemSupportTicketType;

  @NonNull
  public final LinearLayout ll1;

  private ItemSupportTicketBinding(@NonNull LinearLayout rootView, @NonNull ImageView chevron,
      @NonNull CardView itemSupportTicket, @NonNull TextView itemSupportTicketDate,
      @NonNull TextView itemSupportTicketDescription, @NonNull TextView itemSupportTicketStatus,
      @NonNull HorizontalTagView itemSupportTicketType, @NonNull LinearLayout ll1) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.itemSupportTicket = itemSupportTicket;
    this.itemSupportTicketDate = itemSupportTicketDate;
    this.itemSupportTicketDescription = itemSupportTicketDescription;
    this.itemSupportTicketStatus = itemSupportTicketStatus;
    this.itemSupportTicketType = itemSupportTicketType;
    this.ll1 = ll1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the item root; when attachToParent is true, addView
    // attaches it instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_support_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the seven lookups records its id before searching, so a break leaves id at the
    // failing lookup. With chevron through item_support_ticket_status found and
    // item_support_ticket_type missing, the message names item_support_ticket_type and ll_1 is
    // never searched.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.item_support_ticket;
      CardView itemSupportTicket = ViewBindings.findChildViewById(rootView, id);
      if (itemSupportTicket == null) {
        break missingId;
      }

      id = R.id.item_support_ticket_date;
      TextView itemSupportTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (itemSupportTicketDate == null) {
        break missingId;
      }

      id = R.id.item_support_ticket_description;
      TextView itemSupportTicketDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemSupportTicketDescription == null) {
        break missingId;
      }

      id = R.id.item_support_ticket_status;
      TextView itemSupportTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemSupportTicketStatus == null) {
        break missingId;
      }

      id = R.id.item_support_ticket_type;
      // The result is assigned to a HorizontalTagView, so the layout must use that class or a
      // subclass at this id; any other view type there throws ClassCastException on this line.
      HorizontalTagView itemSupportTicketType = ViewBindings.findChildViewById(rootView, id);
      if (itemSupportTicketType == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ItemSupportTicketBinding((LinearLayout) rootView, chevron, itemSupportTicket,
          itemSupportTicketDate, itemSupportTicketDescription, itemSupportTicketStatus,
          itemSupportTicketType, ll1);
    }
    // The failing id is shown by its resource name, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
