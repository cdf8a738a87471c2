/*
 * Binds the view_radio_button_tag layout, a LinearLayout root wrapping one required
 * AppCompatRadioButton. inflate builds the tree, attaches it only when asked, and passes it to
 * bind. bind either returns a binding holding the root and the radio button, or throws naming the
 * missing id.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class ViewRadioButtonTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonTag;

  private ViewRadioButtonTagBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton radioButtonTag) {
    this.rootView = rootView;
    this.radioButtonTag = radioButtonTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRadioButtonTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioButtonTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done with addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_radio_button_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioButtonTagBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.radio_button_tag;
      // The generic lookup casts to the assigned type, so a view under this id that is not an
      // AppCompatRadioButton throws ClassCastException here rather than reaching the null check.
      AppCompatRadioButton radioButtonTag = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTag == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root.
      return new ViewRadioButtonTagBinding((LinearLayout) rootView, radioButtonTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
