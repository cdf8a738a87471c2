/*
 * Binds the form_item_header layout: a LinearLayout root with a header TextView, a description
 * TextView and a padding View. inflate builds the tree and passes it to bind. bind resolves the
 * three children in order and throws naming the first one it cannot find. The description view and
 * its padding view are both required children, so a header layout must always contain them,
 * whether or not they are shown.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class FormItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFormHeader;

  @NonNull
  public final TextView tvFormHeaderDescription;

  /**
   * Typed as a plain View, since only its presence in the tree is checked; no widget type is
   * assumed.
   */
  @NonNull
  public final View vFormHeaderDescriptionPadding;

  private FormItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFormHeader,
      @NonNull TextView tvFormHeaderDescription, @NonNull View vFormHeaderDescriptionPadding) {
    this.rootView = rootView;
    this.tvFormHeader = tvFormHeader;
    this.tvFormHeaderDescription = tvFormHeaderDescription;
    this.vFormHeaderDescriptionPadding = vFormHeaderDescriptionPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the inflated root's layout params. Attaching it needs attachToParent
   * true and a non-null parent.
   */
  @NonNull
  public static FormItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_form_header, then its description, then the padding view. Example: if only the
   * padding view is absent, the first two lookups succeed and id is left at
   * R.id.v_form_header_description_padding.
   */
  @NonNull
  public static FormItemHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.tv_form_header;
      TextView tvFormHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFormHeader == null) {
        break missingId;
      }

      id = R.id.tv_form_header_description;
      TextView tvFormHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFormHeaderDescription == null) {
        break missingId;
      }

      id = R.id.v_form_header_description_padding;
      View vFormHeaderDescriptionPadding = ViewBindings.findChildViewById(rootView, id);
      if (vFormHeaderDescriptionPadding == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other root type throws ClassCastException.
      return new FormItemHeaderBinding((LinearLayout) rootView, tvFormHeader,
          tvFormHeaderDescription, vFormHeaderDescriptionPadding);
    }
    // Reached only through a break, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
