/*
 * Binds the view_article_details layout, a LinearLayout root with ten required children: three
 * TextViews, five LinearLayouts, an ImageView and a plain View. inflate builds the view tree and
 * hands it to bind. bind resolves each child by id in a fixed order and calls the private
 * constructor only after all ten are found, so a binding never holds a null field. Callers then
 * read the public fields directly and reach the root through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class ViewArticleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView access;

  @NonNull
  public final LinearLayout accessLay;

  @NonNull
  public final LinearLayout collapsable;

  @NonNull
  public final LinearLayout details;

  /**
   * Declared only as View, so any view class placed under R.id.expanded_padding satisfies bind
   * without a narrower cast.
   */
  @NonNull
  public final View expandedPadding;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final TextView posted;

  @NonNull
  public final LinearLayout postedLay;

  @NonNull
  public final TextView tags;

  @NonNull
  public final LinearLayout tagsLay;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ViewArticleDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView access,
      @NonNull LinearLayout accessLay, @NonNull LinearLayout collapsable,
      @NonNull LinearLayout details, @NonNull View expandedPadding, @NonNull ImageView iconArrow,
      @NonNull TextView posted, @NonNull LinearLayout postedLay, @NonNull TextView tags,
      @NonNull LinearLayout tagsLay) {
    this.rootView = rootView;
    this.access = access;
    this.accessLay = accessLay;
    this.collapsable = collapsable;
    this.details = details;
    this.expandedPadding = expandedPadding;
    this.iconArrow = iconArrow;
    this.posted = posted;
    this.postedLay = postedLay;
    this.tags = tags;
    this.tagsLay = tagsLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so the
    // layout params come from whatever container the caller later adds the root to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; adding to parent happens in a separate step, so a parent
    // can supply layout params while the caller still decides whether to attach.
    View root = inflater.inflate(R.layout.view_article_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are missing the exception names only
      // the first one reached. For example, with both access and tags absent it reports access.
      id = R.id.access;
      TextView access = ViewBindings.findChildViewById(rootView, id);
      if (access == null) {
        break missingId;
      }

      id = R.id.access_lay;
      LinearLayout accessLay = ViewBindings.findChildViewById(rootView, id);
      if (accessLay == null) {
        break missingId;
      }

      id = R.id.collapsable;
      LinearLayout collapsable = ViewBindings.findChildViewById(rootView, id);
      if (collapsable == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.expanded_padding;
      View expandedPadding = ViewBindings.findChildViewById(rootView, id);
      if (expandedPadding == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.posted;
      TextView posted = ViewBindings.findChildViewById(rootView, id);
      if (posted == null) {
        break missingId;
      }

      id = R.id.posted_lay;
      LinearLayout postedLay = ViewBindings.findChildViewById(rootView, id);
      if (postedLay == null) {
        break missingId;
      }

      id = R.id.tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tags_lay;
      LinearLayout tagsLay = ViewBindings.findChildViewById(rootView, id);
      if (tagsLay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException instead of the missing-view exception.
      return new ViewArticleDetailsBinding((LinearLayout) rootView, access, accessLay, collapsable,
          details, expandedPadding, iconArrow, posted, postedLay, tags, tagsLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
