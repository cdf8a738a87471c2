/*
 * Binds the view_profile_item layout, a ConstraintLayout root with four required children: two
 * ImageViews, a TextView and one plain View. inflate creates the tree, optionally attaches it to a
 * parent, and then delegates to bind. bind fetches the four children in declaration order and
 * builds the binding only when every one is present. A missing child makes bind throw a
 * NullPointerException that names the first missing id.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class ViewProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivProfileItem;

  @NonNull
  public final TextView tvProfileItem;

  /**
   * Typed as View, so bind accepts any widget under R.id.v_1.
   */
  @NonNull
  public final View v1;

  private ViewProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView ivProfileItem, @NonNull TextView tvProfileItem, @NonNull View v1) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivProfileItem = ivProfileItem;
    this.tvProfileItem = tvProfileItem;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement entirely to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; the manual addView below replaces it,
    // so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The order here decides which id the exception reports. With iv_1 and v_1 both missing, it
      // names iv_1.
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_profile_item;
      ImageView ivProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileItem == null) {
        break missingId;
      }

      id = R.id.tv_profile_item;
      TextView tvProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileItem == null) {
        break missingId;
      }

      id = R.id.v_1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // before any binding is returned.
      return new ViewProfileItemBinding((ConstraintLayout) rootView, iv1, ivProfileItem,
          tvProfileItem, v1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
