/*
 * Holds a typed reference to the first_run_top ImageView inside the layout_first_run_top_1 layout,
 * whose root is a ConstraintLayout. The same id is used by the top_2 and top_3 bindings, so which
 * image is bound depends only on which layout is inflated or passed to bind.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class LayoutFirstRunTop1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstRunTop;

  private LayoutFirstRunTop1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstRunTop) {
    this.rootView = rootView;
    this.firstRunTop = firstRunTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstRunTop1Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstRunTop1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root; attaching is a separate
    // step below.
    View root = inflater.inflate(R.layout.layout_first_run_top_1, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstRunTop1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Labeled block: a failed lookup breaks to the throw, and success returns from inside.
    missingId: {
      id = R.id.first_run_top;
      // Searches below the root, so any view that contains a first_run_top descendant passes this
      // check.
      ImageView firstRunTop = ViewBindings.findChildViewById(rootView, id);
      if (firstRunTop == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new LayoutFirstRunTop1Binding((ConstraintLayout) rootView, firstRunTop);
    }
    // id is first_run_top here, turned into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
