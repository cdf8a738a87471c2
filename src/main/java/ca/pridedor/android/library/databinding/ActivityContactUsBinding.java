/*
 * Binds the seven views of the activity_contact_us layout to typed final fields under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which fetches bottom_logo
 * through tv_2 in that order and throws a NullPointerException carrying the resource name of the
 * first id it misses. Any instance returned therefore has all seven references set.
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

import ca.pridedor.android.library.customViews.Toolbar;
import ca.pridedor.android.mgbhlmfn.R;

/**
 * Implements ViewBinding; getRoot is the only interface method, and callers read everything else
 * through the public fields.
 */
public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final Toolbar toolbarContact;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Reached only from bind, so callers cannot build an instance that holds a null view.
   */
  private ActivityContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomLogo, @NonNull ImageView iv1, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llContactUs, @NonNull Toolbar toolbarContact, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.bottomLogo = bottomLogo;
    this.iv1 = iv1;
    this.ll1 = ll1;
    this.llContactUs = llContactUs;
    this.toolbarContact = toolbarContact;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches the tree itself; when attachToParent is true, the tree is
    // added through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The iv_1, tv_1, tv_2 and toolbar_contact ids also appear in the contact support layout, but
    // this bind searches only under the given rootView, so the matches come from this tree. If
    // bottom_logo and ll_1 are both missing, id holds the bottom_logo value at the break and only
    // that name is reported.
    missingId: {
      id = R.id.bottom_logo;
      ImageView bottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.toolbar_contact;
      Toolbar toolbarContact = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContact == null) {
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

      // A rootView that has all seven ids but is not a ConstraintLayout passes every lookup and
      // fails here with ClassCastException.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, bottomLogo, iv1, ll1,
          llContactUs, toolbarContact, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
