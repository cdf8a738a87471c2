/*
 * Binds the featured_item_title layout, a ConstraintLayout root holding a chevron image, a
 * LinearLayout and three TextViews. inflate builds the view tree, optionally attaches it to a
 * parent, and always passes it to bind. bind resolves each child by id in order and reports the
 * first missing one by its resource name. One field, content3, refers to the root itself rather
 * than to a child, so it and getRoot return the same view.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class FeaturedItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  /**
   * Always the same object as rootView, set from the root in bind.
   */
  @NonNull
  public final ConstraintLayout content3;

  @NonNull
  public final TextView featuredMainText;

  @NonNull
  public final TextView featuredTime;

  @NonNull
  public final LinearLayout featuredTopText;

  @NonNull
  public final TextView featuredType;

  private FeaturedItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull ConstraintLayout content3, @NonNull TextView featuredMainText,
      @NonNull TextView featuredTime, @NonNull LinearLayout featuredTopText,
      @NonNull TextView featuredType) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.content3 = content3;
    this.featuredMainText = featuredMainText;
    this.featuredTime = featuredTime;
    this.featuredTopText = featuredTopText;
    this.featuredType = featuredType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; attaching it needs
   * attachToParent true and a non-null parent.
   */
  @NonNull
  public static FeaturedItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.featured_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order chevron, featured_main_text, featured_time,
   * featured_top_text, featured_type. Whichever is found missing first ends the search.
   */
  @NonNull
  public static FeaturedItemTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The root itself carries this view, so it is taken by a cast instead of a child lookup.
      // Because id is not updated for it, the error message can never name it.
      ConstraintLayout content3 = (ConstraintLayout) rootView;

      id = R.id.featured_main_text;
      TextView featuredMainText = ViewBindings.findChildViewById(rootView, id);
      if (featuredMainText == null) {
        break missingId;
      }

      id = R.id.featured_time;
      TextView featuredTime = ViewBindings.findChildViewById(rootView, id);
      if (featuredTime == null) {
        break missingId;
      }

      id = R.id.featured_top_text;
      LinearLayout featuredTopText = ViewBindings.findChildViewById(rootView, id);
      if (featuredTopText == null) {
        break missingId;
      }

      id = R.id.featured_type;
      TextView featuredType = ViewBindings.findChildViewById(rootView, id);
      if (featuredType == null) {
        break missingId;
      }

      // rootView is cast a second time here, but it yields the same object already stored as
      // content3.
      return new FeaturedItemTitleBinding((ConstraintLayout) rootView, chevron, content3,
          featuredMainText, featuredTime, featuredTopText, featuredType);
    }
    // Example: if chevron is present but featured_time is not, id holds R.id.featured_time, and
    // that name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
