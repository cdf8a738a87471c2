/*
 * Gives typed access to the item_dashboard_empty layout, a LinearLayout root with one TextView.
 * Both inflate overloads finish in bind, which finds the TextView by id and either builds the
 * binding or throws a NullPointerException naming the missing id.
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

import ca.pridedor.android.mgbhlmfn.R;

/**
 * Binding for the row shown in place of an empty list.
 */
public final class ItemDashboardEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemFeedEmpty;

  private ItemDashboardEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemFeedEmpty) {
    this.rootView = rootView;
    this.itemFeedEmpty = itemFeedEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, but a given parent still supplies the root's layout
    // params; addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit, with id still holding the id that was
    // not found.
    missingId: {
      id = R.id.item_feed_empty;
      TextView itemFeedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedEmpty == null) {
        break missingId;
      }

      // The cast is unchecked, so binding a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemDashboardEmptyBinding((LinearLayout) rootView, itemFeedEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
