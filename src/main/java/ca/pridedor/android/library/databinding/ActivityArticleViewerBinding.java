/*
 * Gives typed, non-null references to the nine views of the activity_article_viewer layout, so
 * callers avoid repeated id lookups. A caller either calls inflate, which builds the view tree
 * from that layout and passes its root to bind, or calls bind on a tree it already has. bind looks
 * up each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so an instance exists only when every field is set. The object holds only these
 * final references.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.Toolbar;
import ca.pridedor.android.mgbhlmfn.R;

/**
 * Implements ViewBinding, whose only required method is getRoot; the public final fields make up
 * the rest of what callers use.
 */
public final class ActivityArticleViewerBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; every public field below was found inside
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleDate;

  @NonNull
  public final TextView articleHeadline;

  @NonNull
  public final TextView articleTagLine;

  @NonNull
  public final TextView articleType;

  @NonNull
  public final FrameLayout fragmentController;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final View vDot;

  /**
   * Private, so bind, which checks each view first, is the only way to create an instance.
   */
  private ActivityArticleViewerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleDate, @NonNull TextView articleHeadline,
      @NonNull TextView articleTagLine, @NonNull TextView articleType,
      @NonNull FrameLayout fragmentController, @NonNull Toolbar toolbar, @NonNull LinearLayout top,
      @NonNull TextView tvGroup, @NonNull View vDot) {
    this.rootView = rootView;
    this.articleDate = articleDate;
    this.articleHeadline = articleHeadline;
    this.articleTagLine = articleTagLine;
    this.articleType = articleType;
    this.fragmentController = fragmentController;
    this.toolbar = toolbar;
    this.top = top;
    this.tvGroup = tvGroup;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent,
    // while attachment happens only through the addView below; attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_article_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleViewerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in alphabetical order of the id names, so when several views are absent only the
    // first is reported: if article_type and top are both missing, id holds the article_type value
    // at the break.
    missingId: {
      id = R.id.article_date;
      TextView articleDate = ViewBindings.findChildViewById(rootView, id);
      if (articleDate == null) {
        break missingId;
      }

      id = R.id.article_headline;
      TextView articleHeadline = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadline == null) {
        break missingId;
      }

      id = R.id.article_tag_line;
      TextView articleTagLine = ViewBindings.findChildViewById(rootView, id);
      if (articleTagLine == null) {
        break missingId;
      }

      id = R.id.article_type;
      TextView articleType = ViewBindings.findChildViewById(rootView, id);
      if (articleType == null) {
        break missingId;
      }

      id = R.id.fragment_controller;
      FrameLayout fragmentController = ViewBindings.findChildViewById(rootView, id);
      if (fragmentController == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a rootView that is not a LinearLayout fails
      // here with ClassCastException instead.
      return new ActivityArticleViewerBinding((LinearLayout) rootView, articleDate, articleHeadline,
          articleTagLine, articleType, fragmentController, toolbar, top, tvGroup, vDot);
    }
    // getResourceName turns the numeric id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
