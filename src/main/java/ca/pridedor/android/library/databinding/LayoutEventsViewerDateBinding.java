/*
 * Wraps the layout_events_viewer_date layout, whose root is itself a TextView, so there are no
 * child lookups and no missing-id error path. eventDate and the root are the same object.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.pridedor.android.mgbhlmfn.R;

public final class LayoutEventsViewerDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView eventDate;

  private LayoutEventsViewerDateBinding(@NonNull TextView rootView, @NonNull TextView eventDate) {
    this.rootView = rootView;
    this.eventDate = eventDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventsViewerDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventsViewerDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the TextView itself; attaching is done separately
    // below, and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.layout_events_viewer_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventsViewerDateBinding bind(@NonNull View rootView) {
    // Explicit null check, since there is no child lookup that would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView eventDate = (TextView) rootView;

    return new LayoutEventsViewerDateBinding((TextView) rootView, eventDate);
  }
}
