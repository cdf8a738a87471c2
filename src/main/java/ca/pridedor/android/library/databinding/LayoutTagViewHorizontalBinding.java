/*
 * Wraps the layout_tag_view_horizontal layout, whose root is a HorizontalScrollView holding one
 * required LinearLayout, llTags. Both inflate overloads end in bind. bind looks the child up once
 * and stores it, so callers read a field instead of searching the tree again.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class LayoutTagViewHorizontalBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout llTags;

  private LayoutTagViewHorizontalBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout llTags) {
    this.rootView = rootView;
    this.llTags = llTags;
  }

  /**
   * Narrows the ViewBinding return type to HorizontalScrollView, so callers can use scroll methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagViewHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagViewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. Attaching is done by hand below, so a true attachToParent with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_tag_view_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagViewHorizontalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a HorizontalScrollView; any other root type throws
      // ClassCastException here.
      return new LayoutTagViewHorizontalBinding((HorizontalScrollView) rootView, llTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
