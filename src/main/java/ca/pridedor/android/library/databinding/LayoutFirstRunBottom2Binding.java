/*
 * Holds typed references to two TextViews inside the layout_first_run_bottom_2 layout, whose root
 * is a ScrollView. Both inflate overloads funnel into bind, which looks the two ids up in order
 * and throws, naming the first one that is missing. A returned instance therefore has both fields
 * set.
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

public final class LayoutFirstRunBottom2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvFirstRun2;

  @NonNull
  public final TextView tvTitleFirstRun1;

  private LayoutFirstRunBottom2Binding(@NonNull ScrollView rootView,
      @NonNull TextView tvFirstRun2, @NonNull TextView tvTitleFirstRun1) {
    this.rootView = rootView;
    this.tvFirstRun2 = tvFirstRun2;
    this.tvTitleFirstRun1 = tvTitleFirstRun1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstRunBottom2Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstRunBottom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root; attaching is a separate
    // step below.
    View root = inflater.inflate(R.layout.layout_first_run_bottom_2, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstRunBottom2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Order matters for the error: if both ids are absent, id is still tv_first_run_2 when the
    // block breaks, so only that one is reported.
    missingId: {
      id = R.id.tv_first_run_2;
      TextView tvFirstRun2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstRun2 == null) {
        break missingId;
      }

      id = R.id.tv_title_first_run_1;
      TextView tvTitleFirstRun1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFirstRun1 == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException.
      return new LayoutFirstRunBottom2Binding((ScrollView) rootView, tvFirstRun2,
          tvTitleFirstRun1);
    }
    // getResourceName converts the numeric id held in id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
