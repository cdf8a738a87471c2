/*
 * Binds the dialog_live_preview layout, whose root is a FrameLayout, to typed fields for two
 * cards, the preview texts and image, and a favorite control. Both inflate methods inflate the
 * layout and pass the result to bind, which can also be called on an existing root. bind resolves
 * all twelve children by id in field order and throws on the first one it cannot find, so a
 * returned instance always has every field set.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class DialogLivePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a LinearLayout and not a Button, so only ViewGroup and View methods are available on
   * it.
   */
  @NonNull
  public final LinearLayout btnFavorite;

  @NonNull
  public final TextView group;

  @NonNull
  public final ImageView iconFavorite;

  @NonNull
  public final CardView menuCard;

  /**
   * Declared as a plain View, so bind checks no narrower type for it and callers get only View
   * methods.
   */
  @NonNull
  public final View previewBackground;

  @NonNull
  public final TextView previewBody;

  @NonNull
  public final CardView previewCard;

  @NonNull
  public final TextView previewDate;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final TextView previewType;

  @NonNull
  public final TextView textFavorite;

  /**
   * Parameters arrive in the order bind looks them up; nothing is validated here because bind has
   * already rejected nulls.
   */
  private DialogLivePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnFavorite, @NonNull TextView group, @NonNull ImageView iconFavorite,
      @NonNull CardView menuCard, @NonNull View previewBackground, @NonNull TextView previewBody,
      @NonNull CardView previewCard, @NonNull TextView previewDate, @NonNull ImageView previewImage,
      @NonNull TextView previewTitle, @NonNull TextView previewType,
      @NonNull TextView textFavorite) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.group = group;
    this.iconFavorite = iconFavorite;
    this.menuCard = menuCard;
    this.previewBackground = previewBackground;
    this.previewBody = previewBody;
    this.previewCard = previewCard;
    this.previewDate = previewDate;
    this.previewImage = previewImage;
    this.previewTitle = previewTitle;
    this.previewType = previewType;
    this.textFavorite = textFavorite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens through addView,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePreviewBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps past the return to the throw below, with id still holding the failed
    // lookup. Example: if only preview_card is absent, the first six lookups pass and the message
    // names preview_card.
    missingId: {
      id = R.id.btn_favorite;
      LinearLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.icon_favorite;
      ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iconFavorite == null) {
        break missingId;
      }

      id = R.id.menu_card;
      CardView menuCard = ViewBindings.findChildViewById(rootView, id);
      if (menuCard == null) {
        break missingId;
      }

      id = R.id.preview_background;
      View previewBackground = ViewBindings.findChildViewById(rootView, id);
      if (previewBackground == null) {
        break missingId;
      }

      id = R.id.preview_body;
      TextView previewBody = ViewBindings.findChildViewById(rootView, id);
      if (previewBody == null) {
        break missingId;
      }

      id = R.id.preview_card;
      CardView previewCard = ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.preview_date;
      TextView previewDate = ViewBindings.findChildViewById(rootView, id);
      if (previewDate == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.preview_title;
      TextView previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.preview_type;
      TextView previewType = ViewBindings.findChildViewById(rootView, id);
      if (previewType == null) {
        break missingId;
      }

      id = R.id.text_favorite;
      TextView textFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textFavorite == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type fails with
      // ClassCastException after all lookups have succeeded.
      return new DialogLivePreviewBinding((FrameLayout) rootView, btnFavorite, group, iconFavorite,
          menuCard, previewBackground, previewBody, previewCard, previewDate, previewImage,
          previewTitle, previewType, textFavorite);
    }
    // Converts the failed id into its resource name for the message; the result is reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
