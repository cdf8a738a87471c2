/*
 * Wraps the form_item_segmented_control layout in a typed binding: a SegmentedControl plus three
 * TextViews under a LinearLayout root. Callers get an instance from inflate, which creates the
 * view tree and passes its root to bind, or they call bind directly on an existing tree. bind
 * resolves each child by id and constructs the binding only if all are present. Otherwise it
 * throws with the resource name of the first absent id.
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

import ca.pridedor.android.library.customViews.SegmentedControl;
import ca.pridedor.android.mgbhlmfn.R;

public final class FormItemSegmentedControlBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout's outer element must be a LinearLayout, because bind casts the
   * given view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's SegmentedControl; the generic lookup result is cast to this type on
   * assignment, so a view of another class under that id raises ClassCastException inside bind.
   */
  @NonNull
  public final SegmentedControl scFormSegmentedControl;

  /**
   * This and the other public views are never null after construction, since every lookup must
   * succeed before the constructor runs.
   */
  @NonNull
  public final TextView tvFormSegmentedControlDescription;

  @NonNull
  public final TextView tvFormSegmentedControlLabel;

  @NonNull
  public final TextView tvFormSegmentedControlRequired;

  private FormItemSegmentedControlBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedControl scFormSegmentedControl,
      @NonNull TextView tvFormSegmentedControlDescription,
      @NonNull TextView tvFormSegmentedControlLabel,
      @NonNull TextView tvFormSegmentedControlRequired) {
    this.rootView = rootView;
    this.scFormSegmentedControl = scFormSegmentedControl;
    this.tvFormSegmentedControlDescription = tvFormSegmentedControlDescription;
    this.tvFormSegmentedControlLabel = tvFormSegmentedControlLabel;
    this.tvFormSegmentedControlRequired = tvFormSegmentedControlRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemSegmentedControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormItemSegmentedControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create the root's layout params; attaching happens separately
    // below, so passing true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.form_item_segmented_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormItemSegmentedControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup and left unchanged on a miss. If the SegmentedControl itself
      // is missing, bind breaks out on this first step, and the message names
      // R.id.sc_form_segmented_control.
      id = R.id.sc_form_segmented_control;
      SegmentedControl scFormSegmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (scFormSegmentedControl == null) {
        break missingId;
      }

      id = R.id.tv_form_segmented_control_description;
      TextView tvFormSegmentedControlDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSegmentedControlDescription == null) {
        break missingId;
      }

      id = R.id.tv_form_segmented_control_label;
      TextView tvFormSegmentedControlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSegmentedControlLabel == null) {
        break missingId;
      }

      id = R.id.tv_form_segmented_control_required;
      TextView tvFormSegmentedControlRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvFormSegmentedControlRequired == null) {
        break missingId;
      }

      // Only reached when all four lookups returned views; a root that is not a LinearLayout still
      // fails here with ClassCastException.
      return new FormItemSegmentedControlBinding((LinearLayout) rootView, scFormSegmentedControl,
          tvFormSegmentedControlDescription, tvFormSegmentedControlLabel,
          tvFormSegmentedControlRequired);
    }
    // Converts the failing id into its package:id/name resource name so the thrown message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
