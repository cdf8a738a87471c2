/*
 * Holds a typed reference to the tv_first_run_1 TextView inside the layout_first_run_bottom_1
 * layout, whose root is a ScrollView. Both inflate overloads funnel into bind, which throws if the
 * TextView is not found below the root.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class LayoutFirstRunBottom1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvFirstRun1;

  private LayoutFirstRunBottom1Binding(@NonNull ScrollView rootView,
      @NonNull TextView tvFirstRun1) {
    this.rootView = rootView;
    this.tvFirstRun1 = tvFirstRun1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstRunBottom1Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstRunBottom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root; a given parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.layout_first_run_bottom_1, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstRunBottom1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Labeled block: a failed lookup breaks to the throw, and success returns from inside.
    missingId: {
      id = R.id.tv_first_run_1;
      TextView tvFirstRun1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstRun1 == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException.
      return new LayoutFirstRunBottom1Binding((ScrollView) rootView, tvFirstRun1);
    }
    // id is tv_first_run_1 here; getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
