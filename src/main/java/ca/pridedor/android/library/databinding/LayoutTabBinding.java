/*
 * Holds a typed reference to the tab_layout_root ConstraintLayout inside the layout_tab layout,
 * whose root is a HorizontalScrollView. Both inflate overloads funnel into bind, which throws if
 * that child is not found below the root. Despite its name, tabLayoutRoot is a child view, not the
 * object returned by getRoot.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class LayoutTabBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ConstraintLayout tabLayoutRoot;

  private LayoutTabBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ConstraintLayout tabLayoutRoot) {
    this.rootView = rootView;
    this.tabLayoutRoot = tabLayoutRoot;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root; a given parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.layout_tab, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Labeled block: a failed lookup breaks to the throw, and success returns from inside.
    missingId: {
      id = R.id.tab_layout_root;
      ConstraintLayout tabLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRoot == null) {
        break missingId;
      }

      // A root that is not a HorizontalScrollView fails this cast with ClassCastException.
      return new LayoutTabBinding((HorizontalScrollView) rootView, tabLayoutRoot);
    }
    // id is tab_layout_root here, turned into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
