/*
 * Binds the featured_item layout, whose root is a FrameLayout with one required ImageView child.
 * inflate creates the tree and bind checks for that one child before wrapping both views in a
 * final, immutable instance.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class FeaturedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background2;

  private FeaturedItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView background2) {
    this.rootView = rootView;
    this.background2 = background2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching. When attachToParent is true, addView is called on parent,
   * so parent must then be non-null.
   */
  @NonNull
  public static FeaturedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.featured_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child to find, there is no labelled block: a single null check both decides
   * failure and supplies the id for the message.
   */
  @NonNull
  public static FeaturedItemBinding bind(@NonNull View rootView) {
    ImageView background2 = ViewBindings.findChildViewById(rootView, R.id.background2);
    if (background2 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.background2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws.
    return new FeaturedItemBinding((FrameLayout) rootView, background2);
  }
}
