/*
 * Binds one contact row, item_contact, giving typed access to its header and body texts and its
 * guideline. bind treats the root as contact_cell without any lookup, then finds the three
 * children by id, and throws naming the first missing one.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

/**
 * Binding for one contact row. contactCell and the root are the same ConstraintLayout.
 */
public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ConstraintLayout contactCell;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView header;

  /**
   * bind passes the same object as both rootView and contactCell.
   */
  private ItemContactBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull ConstraintLayout contactCell, @NonNull Guideline guideline,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.body = body;
    this.contactCell = contactCell;
    this.guideline = guideline;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the root's layout params. addView below
    // attaches when asked and fails on a null parent.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // contact_cell is the root itself, which findChildViewById does not search.
      ConstraintLayout contactCell = (ConstraintLayout) rootView;

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is a view too, so it is found and required in the same way as the text views.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // contactCell was cast from rootView before any lookup, so a root that is not a
      // ConstraintLayout fails with ClassCastException before any id is checked.
      return new ItemContactBinding((ConstraintLayout) rootView, body, contactCell, guideline,
          header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
