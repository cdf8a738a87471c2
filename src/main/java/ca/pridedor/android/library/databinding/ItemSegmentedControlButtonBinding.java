/*
 * Binds a layout whose root is itself a Button and that needs no child lookups: inflate creates it
 * from R.layout.item_segmented_control_button, optionally adds it to parent, and bind only wraps
 * the root.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.pridedor.android.mgbhlmfn.R;

public final class ItemSegmentedControlButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ItemSegmentedControlButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSegmentedControlButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSegmentedControlButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_segmented_control_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSegmentedControlButtonBinding bind(@NonNull View rootView) {
    // With no child views to look up, this null check is the only validation; a null root fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the layout is not a Button.
    return new ItemSegmentedControlButtonBinding((Button) rootView);
  }
}
