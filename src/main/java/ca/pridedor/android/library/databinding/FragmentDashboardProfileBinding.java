/*
 * Wraps the fragment_dashboard_profile layout, giving typed access to its ScrollView root and
 * twelve children. Either inflate overload produces the tree and passes its root to bind. bind
 * searches for every child by id in a fixed order and constructs the instance only if all are
 * present; otherwise it throws with the first missing id's name. Seven children are
 * ProfileItemView entries; the rest are an ImageView, a ConstraintLayout and three TextViews.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.ProfileItemView;
import ca.pridedor.android.mgbhlmfn.R;

public final class FragmentDashboardProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProfileItemView aboutUs;

  @NonNull
  public final ProfileItemView appAppearance;

  @NonNull
  public final ProfileItemView contact;

  @NonNull
  public final ProfileItemView faq2;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProfileItemView logout;

  @NonNull
  public final ProfileItemView privacyPolicy;

  /**
   * Typed as ConstraintLayout, so the element with id profile_edit must be one or a subclass, or
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout profileEdit;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ProfileItemView shareApp;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView version;

  /**
   * Private, so every instance comes from bind with all twelve views non-null.
   */
  private FragmentDashboardProfileBinding(@NonNull ScrollView rootView,
      @NonNull ProfileItemView aboutUs, @NonNull ProfileItemView appAppearance,
      @NonNull ProfileItemView contact, @NonNull ProfileItemView faq2, @NonNull ImageView image,
      @NonNull ProfileItemView logout, @NonNull ProfileItemView privacyPolicy,
      @NonNull ConstraintLayout profileEdit, @NonNull TextView profileName,
      @NonNull ProfileItemView shareApp, @NonNull TextView text, @NonNull TextView version) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.appAppearance = appAppearance;
    this.contact = contact;
    this.faq2 = faq2;
    this.image = image;
    this.logout = logout;
    this.privacyPolicy = privacyPolicy;
    this.profileEdit = profileEdit;
    this.profileName = profileName;
    this.shareApp = shareApp;
    this.text = text;
    this.version = version;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root instead of parent.
    // Attaching, when asked for, is done next by addView and throws a NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_dashboard_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id, so a break leaves id naming the first absent view in this
    // order. If image and logout are both missing, only image is reported because the search stops
    // there.
    missingId: {
      id = R.id.about_us;
      ProfileItemView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.app_appearance;
      ProfileItemView appAppearance = ViewBindings.findChildViewById(rootView, id);
      if (appAppearance == null) {
        break missingId;
      }

      id = R.id.contact;
      ProfileItemView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.faq2;
      ProfileItemView faq2 = ViewBindings.findChildViewById(rootView, id);
      if (faq2 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logout;
      ProfileItemView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      ProfileItemView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.profile_edit;
      ConstraintLayout profileEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.share_app;
      ProfileItemView shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the remaining failure is a ClassCastException if rootView is
      // not a ScrollView.
      return new FragmentDashboardProfileBinding((ScrollView) rootView, aboutUs, appAppearance,
          contact, faq2, image, logout, privacyPolicy, profileEdit, profileName, shareApp, text,
          version);
    }
    // getResourceName gives the id's package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
