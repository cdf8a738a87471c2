/*
 * Binds the views of the dialog_filter_tags layout to typed fields, so callers reach the search
 * bar, tag containers, progress bars and buttons without repeated lookups. Both inflate methods
 * inflate the layout and end in bind, and bind can also be called on a root that is already
 * inflated. bind looks up all twenty-one required children by resource id in field order. It
 * builds an instance only when every one is present, and otherwise throws naming the first missing
 * id. All fields are final, so an instance stays tied to the view tree it was bound to.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Implementing ViewBinding lets code that only knows the interface get the root through getRoot;
 * every public field is non-null once construction succeeds.
 */
public final class DialogFilterTagsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the passed root to that type; it is private and
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonClearSelected;

  @NonNull
  public final Button buttonFilter;

  @NonNull
  public final ImageButton dialogCloseButton;

  @NonNull
  public final EditText etSearchBar;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageButton ibSearchClear;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final FlexboxLayout tagsPopular;

  @NonNull
  public final ProgressBar tagsPopularProgressBar;

  @NonNull
  public final TextView tagsResultEmpty;

  @NonNull
  public final ProgressBar tagsResultProgressBar;

  @NonNull
  public final FlexboxLayout tagsResults;

  @NonNull
  public final LinearLayout tagsSelectedRb;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final ConstraintLayout viewPopular;

  @NonNull
  public final ConstraintLayout viewResults;

  @NonNull
  public final ConstraintLayout viewSelectedTags;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores the references and does no lookups.
   */
  private DialogFilterTagsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonClearSelected, @NonNull Button buttonFilter,
      @NonNull ImageButton dialogCloseButton, @NonNull EditText etSearchBar,
      @NonNull TextView filterTitle, @NonNull FrameLayout flSearch,
      @NonNull ImageButton ibSearchClear, @NonNull ImageView iv1,
      @NonNull LinearLayout llSearchBar, @NonNull FlexboxLayout tagsPopular,
      @NonNull ProgressBar tagsPopularProgressBar, @NonNull TextView tagsResultEmpty,
      @NonNull ProgressBar tagsResultProgressBar, @NonNull FlexboxLayout tagsResults,
      @NonNull LinearLayout tagsSelectedRb, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull ConstraintLayout viewPopular,
      @NonNull ConstraintLayout viewResults, @NonNull ConstraintLayout viewSelectedTags) {
    this.rootView = rootView;
    this.buttonClearSelected = buttonClearSelected;
    this.buttonFilter = buttonFilter;
    this.dialogCloseButton = dialogCloseButton;
    this.etSearchBar = etSearchBar;
    this.filterTitle = filterTitle;
    this.flSearch = flSearch;
    this.ibSearchClear = ibSearchClear;
    this.iv1 = iv1;
    this.llSearchBar = llSearchBar;
    this.tagsPopular = tagsPopular;
    this.tagsPopularProgressBar = tagsPopularProgressBar;
    this.tagsResultEmpty = tagsResultEmpty;
    this.tagsResultProgressBar = tagsResultProgressBar;
    this.tagsResults = tagsResults;
    this.tagsSelectedRb = tagsSelectedRb;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.viewPopular = viewPopular;
    this.viewResults = viewResults;
    this.viewSelectedTags = viewSelectedTags;
  }

  /**
   * Returns the same object that was passed to bind; every child field lives inside this view, so
   * this is the one view a caller attaches to a window or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout params declared on the root element
   * are not resolved against any container.
   */
  @NonNull
  public static DialogFilterTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is refused here, so the inflater can build the
    // root's layout params for that parent type. Attaching is left to the explicit addView below,
    // and when attachToParent is true the parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_filter_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a required id is missing the exception is thrown
    // after the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogFilterTagsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after the block can still read the id
    // of the lookup that failed.
    int id;
    // A null lookup breaks out of this block, which skips the return and falls through to the
    // throw. Example: if button_clear_selected and button_filter are found but dialog_close_button
    // is not, id equals R.id.dialog_close_button at the break and that name is reported.
    missingId: {
      id = R.id.button_clear_selected;
      // findChildViewById returns null when no view with this id exists under rootView. The checks
      // stop at the first gap, so later views are never looked up once one is missing.
      Button buttonClearSelected = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearSelected == null) {
        break missingId;
      }

      id = R.id.button_filter;
      Button buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.dialog_close_button;
      ImageButton dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.et_search_bar;
      EditText etSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBar == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.ib_search_clear;
      ImageButton ibSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ibSearchClear == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ll_search_bar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.tags_popular;
      FlexboxLayout tagsPopular = ViewBindings.findChildViewById(rootView, id);
      if (tagsPopular == null) {
        break missingId;
      }

      id = R.id.tags_popular_progressBar;
      ProgressBar tagsPopularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tagsPopularProgressBar == null) {
        break missingId;
      }

      id = R.id.tags_result_empty;
      TextView tagsResultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tagsResultEmpty == null) {
        break missingId;
      }

      id = R.id.tags_result_progressBar;
      ProgressBar tagsResultProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tagsResultProgressBar == null) {
        break missingId;
      }

      id = R.id.tags_results;
      FlexboxLayout tagsResults = ViewBindings.findChildViewById(rootView, id);
      if (tagsResults == null) {
        break missingId;
      }

      id = R.id.tags_selected_rb;
      LinearLayout tagsSelectedRb = ViewBindings.findChildViewById(rootView, id);
      if (tagsSelectedRb == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.view_popular;
      ConstraintLayout viewPopular = ViewBindings.findChildViewById(rootView, id);
      if (viewPopular == null) {
        break missingId;
      }

      id = R.id.view_results;
      ConstraintLayout viewResults = ViewBindings.findChildViewById(rootView, id);
      if (viewResults == null) {
        break missingId;
      }

      id = R.id.view_selected_tags;
      ConstraintLayout viewSelectedTags = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedTags == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout, so bind must receive this layout's root and not one of its
      // children.
      return new DialogFilterTagsBinding((LinearLayout) rootView, buttonClearSelected, buttonFilter,
          dialogCloseButton, etSearchBar, filterTitle, flSearch, ibSearchClear, iv1, llSearchBar,
          tagsPopular, tagsPopularProgressBar, tagsResultEmpty, tagsResultProgressBar, tagsResults,
          tagsSelectedRb, tv1, tv2, tv3, viewPopular, viewResults, viewSelectedTags);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the missing view. The exception type is NullPointerException even though nothing
    // null was dereferenced, and code that handles a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
