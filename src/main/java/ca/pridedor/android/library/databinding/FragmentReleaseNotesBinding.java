/*
 * Binds the fragment_release_notes layout, a LinearLayout root holding a close Button and a
 * TextView for the notes text, to typed fields. The inflate methods and bind work as in the other
 * bindings: bind throws if either view is absent.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

/**
 * The constructor is private, so bind is the only way to create an instance.
 */
public final class FragmentReleaseNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView releaseNotes;

  private FragmentReleaseNotesBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull TextView releaseNotes) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.releaseNotes = releaseNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReleaseNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the inflated root is added to it.
   */
  @NonNull
  public static FragmentReleaseNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_release_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReleaseNotesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Two lookups run in order. id holds whichever was last attempted, so a break reports the
    // first one not found.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.release_notes;
      TextView releaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (releaseNotes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both views are found, so a root of another
      // type ends in a ClassCastException.
      return new FragmentReleaseNotesBinding((LinearLayout) rootView, closeButton, releaseNotes);
    }
    // Builds the message from the absent view's resource name, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
