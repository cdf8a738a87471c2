/*
 * Wraps the fragment_dashboard_guest layout: the inflate overloads create the view tree and hand
 * its root to bind. bind resolves eight required children by id into a new instance, or throws
 * when one is missing. The result exposes the ScrollView root via getRoot and the children as
 * public final fields: six ProfileItemView entries, one Button and one TextView.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.ProfileItemView;
import ca.pridedor.android.mgbhlmfn.R;

public final class FragmentDashboardGuestBinding implements ViewBinding {
  /**
   * Only getRoot exposes this; it is the same view bind received, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProfileItemView aboutUs;

  @NonNull
  public final ProfileItemView appAppearance;

  @NonNull
  public final Button buttonRegister;

  @NonNull
  public final ProfileItemView faq2;

  @NonNull
  public final ProfileItemView login;

  @NonNull
  public final ProfileItemView privacyPolicy;

  @NonNull
  public final ProfileItemView shareApp;

  @NonNull
  public final TextView version;

  /**
   * Reachable only from bind, so every argument is a view already found under the root.
   */
  private FragmentDashboardGuestBinding(@NonNull ScrollView rootView,
      @NonNull ProfileItemView aboutUs, @NonNull ProfileItemView appAppearance,
      @NonNull Button buttonRegister, @NonNull ProfileItemView faq2, @NonNull ProfileItemView login,
      @NonNull ProfileItemView privacyPolicy, @NonNull ProfileItemView shareApp,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.appAppearance = appAppearance;
    this.buttonRegister = buttonRegister;
    this.faq2 = faq2;
    this.login = login;
    this.privacyPolicy = privacyPolicy;
    this.shareApp = shareApp;
    this.version = version;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching and returning the parent, so bind gets
    // the inflated root. The view is added to parent afterwards only on request, and that call
    // throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_dashboard_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardGuestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and each records its id first, so the first null jumps past the
    // return with id still naming that view. With login missing, the message names login even if
    // later views such as version are also absent.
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

      id = R.id.button_register;
      Button buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.faq2;
      ProfileItemView faq2 = ViewBindings.findChildViewById(rootView, id);
      if (faq2 == null) {
        break missingId;
      }

      id = R.id.login;
      ProfileItemView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      ProfileItemView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.share_app;
      ProfileItemView shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Every child was found, so the only remaining failure is a ClassCastException if rootView
      // is not a ScrollView.
      return new FragmentDashboardGuestBinding((ScrollView) rootView, aboutUs, appAppearance,
          buttonRegister, faq2, login, privacyPolicy, shareApp, version);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
