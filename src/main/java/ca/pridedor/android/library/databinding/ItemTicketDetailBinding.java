/*
 * Holds typed references to the four child views of the item_ticket_detail layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and then hand the root to bind. bind
 * looks each child up by id and either returns a fully filled holder or throws, so callers never
 * see a null field.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.HorizontalTagView;
import ca.pridedor.android.mgbhlmfn.R;

public final class ItemTicketDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalTagView htvDetailType;

  @NonNull
  public final TextView tvDetailDate;

  @NonNull
  public final TextView tvDetailDescription;

  @NonNull
  public final TextView tvDetailStatus;

  private ItemTicketDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalTagView htvDetailType, @NonNull TextView tvDetailDate,
      @NonNull TextView tvDetailDescription, @NonNull TextView tvDetailStatus) {
    this.rootView = rootView;
    this.htvDetailType = htvDetailType;
    this.tvDetailDate = tvDetailDate;
    this.tvDetailDescription = tvDetailDescription;
    this.tvDetailStatus = tvDetailStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; the parent, if given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.item_ticket_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Lookups run in a fixed order: type, date, description, status. If both tv_detail_date and
    // tv_detail_status are absent, id is tv_detail_date when the block breaks, so only that one is
    // reported.
    missingId: {
      id = R.id.htv_detail_type;
      HorizontalTagView htvDetailType = ViewBindings.findChildViewById(rootView, id);
      if (htvDetailType == null) {
        break missingId;
      }

      id = R.id.tv_detail_date;
      TextView tvDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDate == null) {
        break missingId;
      }

      id = R.id.tv_detail_description;
      TextView tvDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDescription == null) {
        break missingId;
      }

      id = R.id.tv_detail_status;
      TextView tvDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStatus == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a LinearLayout.
      return new ItemTicketDetailBinding((LinearLayout) rootView, htvDetailType, tvDetailDate,
          tvDetailDescription, tvDetailStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
