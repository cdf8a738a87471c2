package ca.pridedor.android.library.viewControllers;

import android.app.Activity;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.TransitionInflater;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g0_2;

import ca.pridedor.android.library.databinding.ActivityLoginBinding;
import ca.pridedor.android.mgbhlmfn.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.forms.AppUpdateChecker;
import app.forms.SessionPrefs;

import app.background.j_2;

import api.ApiService;
import api.Networking;
import api.RetrofitClient;

import app.zallato.LoadingDialog;

import i9.l_2;

import app.dashboard2.LoginFragment;
import app.dashboard2.RegisterFragment;

import j9.i_2;

import java.util.ArrayList;

import app.login.FetchFeedCoroutine;
import app.login.FetchLikedPostIdsCoroutine;
import app.login.GetMeCoroutine;
import app.login.GuestLoginCallback;
import app.login.LogUserInCoroutine;
import app.login.RegisterUserCoroutine;
import app.login.ResetPasswordCoroutine;
import app.login.SkipRegistrationCoroutine;

import retrofit2.Call;

import s9.p0_2;

/**
 * Hosts the login and register fragments in R.id.fragment_controller and answers both fragments'
 * listener calls. The registration fields keep what onRegister received so that
 * showCompleteRegistration can hand it to a new LoginFragment; they stay empty until then.
 */
public final class LoginActivity
    extends AppCompatActivity
    implements LoginFragment.LoginListener, RegisterFragment.LoginListener {
    public LoginFragment fragment;
    public boolean goToRegister;
    public LoadingDialog loadingDialog;
    public static final int defaultValue = 0;
    public ActivityLoginBinding binding;
    public String firstName =
        "";
    public String lastName =
        "";
    public String email = "";
    public String username = "";

    static {
        new Companion(null);
    }

    /**
     * Launches FetchLikedPostIdsCoroutine through h6.d_2.z on the activity's scope; innerfunc goes
     * to the coroutine unchanged.
     */
    public static final void fetchCommunity(final LoginActivity loginActivity, l_2 innerfunc) {
        Networking.Companion.getClass();
        Networking networking = Networking.Companion.getInstance();
        final ApiService apiInterface = RetrofitClient.getRetrofit()
            .create(ApiService.class);
        h6.d_2.z(h6.d_2.x(loginActivity), p0_2.b, new FetchLikedPostIdsCoroutine(apiInterface, loginActivity, networking, innerfunc, null), 2);
    }

    /**
     * Same launch pattern as fetchCommunity, running GetMeCoroutine with function0.
     */
    public static final void fetchAccount(final LoginActivity loginActivity, final i9.a_2 function0) {
        Networking.Companion.getClass();
        Networking networking = Networking.Companion.getInstance();
        ApiService create = RetrofitClient.getRetrofit()
            .create(ApiService.class);
        h6.d_2.z(h6.d_2.x(loginActivity), p0_2.b, new GetMeCoroutine(create, loginActivity, networking, function0, null), 2);
    }

    /**
     * Only username is checked for null; password goes into the body as given.
     */
    @Override
    public final void onLogin(String username,
        String password) {
        i_2.f(username, "username");
        // Each call keeps its own dialog in loadingDialog, replacing any earlier reference.
        LoadingDialog completeRegistration =
            new LoadingDialog();
        completeRegistration.show(
            getSupportFragmentManager(), "loading");
        this.loadingDialog = completeRegistration;
        JsonObject jsonObject =
            new JsonObject();
        // The JSON keys are read from string resources, so changing those resources changes the
        // request body.
        jsonObject.addProperty(
            getString(R.string.api_credential), username);
        jsonObject.addProperty(
            getString(R.string.api_password), password);
        jsonObject.addProperty(
            getString(R.string.api_community_id), getString(R.string.community_id));
        Call<JsonObject> login = RetrofitClient.getRetrofit()
            .
                create(ApiService.class)
            .login(jsonObject);
        h6.d_2.z(h6.d_2.x(this), p0_2.b, new LogUserInCoroutine(login, this, null), 2);
    }

    /**
     * Swaps in a LoginFragment that starts on screen 0 and animates the login button into it as a
     * shared element.
     */
    @Override
    public final void showRegister() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        i_2.e(fragmentManager, "supportFragmentManager");
        androidx.fragment.app.a_2 transaction =
            new androidx.fragment.app.a_2(fragmentManager);
        LoginFragment.companion.getClass();
        LoginFragment instance = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(
            "START_SCREEN",
            0);
        instance.setArguments(bundle);
        this.fragment = instance;
        Button button = (Button)
            findViewById(R.id.button_login_registering);
        String targetName = q0.z_2.i_2.k(button);
        i_2.c(targetName);
        // Register the button as a shared element only when transitions are supported
        if (g0_2.a != null || g0_2.b != null) {
            String sourceName = q0.z_2.i_2.k(button);
            if (sourceName == null) {
                throw new IllegalArgumentException(
                    "Unique transitionNames are required for all sharedElements");
            }
            // n holds source names and o holds target names; the two lists are created together
            // and always grow together. A name already in either list throws, so each shared
            // element may be added only once per transaction.
            if (transaction.n == null) {
                transaction.n = new ArrayList<>();
                transaction.o = new ArrayList<>();
            } else if (transaction.o.contains(targetName)) {
                StringBuilder sb = new StringBuilder();
                sb.append("A shared element with the target name '");
                sb.append(targetName);
                sb
                    .append("' has already been added to the transaction.");
                throw new IllegalArgumentException(sb.toString());
            } else if (transaction.n.contains(sourceName)) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("A shared element with the source name '");
                sb2.append(sourceName);
                sb2
                    .append("' has already been added to the transaction.");
                throw new IllegalArgumentException(sb2.toString());
            }
            // Source and target name come from the same button, so the two added entries are the
            // same string.
            transaction.n.add(sourceName);
            transaction.o.add(targetName);
        }
        instance.setSharedElementEnterTransition(
            TransitionInflater.from(this).inflateTransition(android.R.transition.move));
        instance.setEnterTransition(new Fade());
        transaction.d(instance, R.id.fragment_controller);
        transaction.g();
    }

    @Override
    public final void onForgotPassword(String string) {
        LoadingDialog forgotPassword = new LoadingDialog();
        forgotPassword
            .show(getSupportFragmentManager(),
            "loading");
        this.loadingDialog = forgotPassword;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(
            getString(R.string.api_email), string);
        Call<JsonElement> requestPasswordReset = RetrofitClient
            .getRetrofit()
            .create(ApiService.class)
            .requestPasswordReset(jsonObject);
        h6.d_2.z(h6.d_2.x(this), p0_2.b, new ResetPasswordCoroutine(requestPasswordReset, this, null), 2);
    }

    @Override
    public final void showCompleteRegistration() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        i_2.e(fragmentManager, "supportFragmentManager");
        androidx.fragment.app.a_2 transaction =
            new androidx.fragment.app.a_2(fragmentManager);
        // The new fragment opens on screen 1 only when the activity was started with
        // "go2register"; TEMP_START_SCREEN is always 1.
        int startScreen = this.goToRegister ? 1 : 0;
        LoginFragment.Companion companion = LoginFragment.companion;
        String firstName = this.firstName;
        String lastName = this.lastName;
        String email = this.email;
        String username = this.username;
        companion.getClass();
        // The fields are public and could be set to null from outside; these checks run before the
        // values reach the bundle.
        i_2.f(firstName, "firstName");
        i_2.f(lastName, "lastName");
        i_2.f(email, "email");
        i_2.f(username, "username");
        LoginFragment instance = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(
            "START_SCREEN", startScreen);
        bundle.putInt(
            "TEMP_START_SCREEN",
            1);
        bundle.putString(
            "firstName",
            firstName);
        bundle.putString(
            "lastName",
            lastName);
        bundle.putString(
            "email",
            email);
        bundle.putString(
            "username",
            username);
        instance.setArguments(bundle);
        this.fragment = instance;
        transaction.e();
        transaction.d(instance, R.id.fragment_controller);
        transaction.g();
    }

    @Override
    public final void onSkipRegistration() {
        LoadingDialog skipRegistration = new LoadingDialog();
        skipRegistration
            .show(getSupportFragmentManager(), "loading");
        this.loadingDialog = skipRegistration;
        CharSequence stringPreference = SessionPrefs
            .getPreferences(this)
            .getString(getString(R.string.shared_preferences_token), "");
        // A missing token counts as empty. For example, an empty token sends the open login even
        // when the user type is 2.
        if (stringPreference == null) {
            stringPreference = "";
        }
        // Only a stored token together with user type 2 takes the requestAuth path with refresh.
        // Every other combination sends a new open login with the device token and platform.
        if (stringPreference.length() > 0 && SessionPrefs.getUserType(this) == 2) {
            requestAuth(new GuestLoginCallback(this), true);
            return;
        } else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("deviceToken", SessionPrefs.getDeviceToken(this));
            jsonObject.addProperty("platform", "ANDROID");
            jsonObject.addProperty(getString(R.string.api_community_id), getString(R.string.community_id));
            Call<JsonObject> loginOpen = RetrofitClient.getRetrofit()
                .create(ApiService.class).loginOpen(jsonObject);
            h6.d_2.z(h6.d_2.x(this), p0_2.b, new SkipRegistrationCoroutine(loginOpen, this, null), 2);
        }
    }

    @Override
    public final void onRegister(String firstName,
        String lastName,
        String email, String username,
        String password) {
        i_2.f(firstName, "firstName");
        i_2.f(lastName, "lastName");
        i_2.f(email, "email");
        i_2.f(username, "username");
        // Saved before the fragment swap so that a later showCompleteRegistration can prefill the
        // form.
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.username = username;
        FragmentManager fragmentManager = getSupportFragmentManager();
        i_2.e(fragmentManager, "supportFragmentManager");
        androidx.fragment.app.a_2 transaction =
            new androidx.fragment.app.a_2(fragmentManager);
        RegisterFragment.companion.getClass();
        RegisterFragment instance = new RegisterFragment();
        transaction.e();
        transaction.d(instance, R.id.fragment_controller);
        transaction.g();
        // guestId stays null unless the user type is 2; Gson then writes the guest id key as JSON
        // null instead of leaving it out.
        String guestId = null;
        if (SessionPrefs.getUserType(this) == 2) {
            guestId = SessionPrefs.getPreferences(this).getString(getString(R.string.shared_preferences_guest_id), "");
            if (guestId == null) {
                guestId = "";
            }
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(getString(R.string.api_username), username);
        jsonObject.addProperty(getString(R.string.api_email), email);
        jsonObject.addProperty(getString(R.string.api_password), password);
        jsonObject.addProperty(getString(R.string.api_first_name), firstName);
        jsonObject.addProperty(getString(R.string.api_last_name), lastName);
        jsonObject.addProperty(getString(R.string.api_community_id), getString(R.string.community_id));
        jsonObject.addProperty(getString(R.string.api_guest_id), guestId);
        Call<JsonElement> createUser = RetrofitClient.getRetrofit()
            .create(ApiService.class).createUser(jsonObject);
        // The coroutine receives the new RegisterFragment and the email, not this activity.
        h6.d_2.z(h6.d_2.x(this), p0_2.b, new RegisterUserCoroutine(createUser, instance, email, null), 2);
    }

    /**
     * Back steps through LoginFragment modes before it closes anything. In mode 0, a fragment that
     * did not start on screen 0 switches to mode 1 and the register form; otherwise the activity
     * finishes. In mode 1, a fragment that started on screen 0 returns to mode 0 and the login
     * form; otherwise the activity finishes. Mode 2 always returns to the login form. Any other
     * mode, and any fragment that is not a LoginFragment, makes back do nothing, because super is
     * never called.
     */
    @Override
    public final void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_controller);
        if (current instanceof LoginFragment) {
            LoginFragment loginFragment = (LoginFragment) current;
            int mode = loginFragment.mode;
            Activity activity;
            if (mode != 0) {
                if (mode == 1) {
                    if (loginFragment.startScreen == 0) {
                        loginFragment.mode = 0;
                        loginFragment.showLoginFromRegister();
                        return;
                    } else {
                        activity = loginFragment.getActivity();
                        if (activity == null) {
                            return;
                        }
                    }
                } else if (mode == 2) {
                    loginFragment.mode = 0;
                    loginFragment.showLoginForm();
                    return;
                } else {
                    return;
                }
            } else if (loginFragment.startScreen != 0) {
                loginFragment.mode = 1;
                loginFragment.showRegisterForm();
                return;
            } else {
                activity = loginFragment.getActivity();
                if (activity == null) {
                    return;
                }
            }
            activity.finish();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        // Runs before super.onCreate and only when j_2.d is not -1.
        if (j_2.d != -1) {
            getDelegate().y();
        }
        super.onCreate(bundle);
        ActivityLoginBinding inflate = ActivityLoginBinding.inflate(getLayoutInflater());
        i_2.e(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        setContentView(inflate.getRoot());
        final Window window = getWindow();
        if (window != null) {
            window.setNavigationBarColor(g0.a_2.b(this, R.color.colorMainBackground));
        }
        final boolean booleanExtra = getIntent().
            getBooleanExtra(
                "start_from_first_run", false);
        goToRegister = getIntent().getBooleanExtra("go2register", false);
        // When started from the first run, the logo is scaled by the dimension resources and
        // starts invisible (alpha 0); otherwise the launch background is shown and the logo's
        // constraints are changed on rootView.
        if (booleanExtra) {
            TypedValue scaleXValue = new TypedValue();
            getResources().getValue(R.dimen.login_logo_scale_x, scaleXValue, true);
            float scaleX = scaleXValue.getFloat();
            final TypedValue scaleYValue = new TypedValue();
            getResources().getValue(R.dimen.login_logo_scale_y, scaleYValue, true);
            float scaleY = scaleYValue.getFloat();
            ActivityLoginBinding binding2 = this.binding;
            if (binding2 == null) {
                i_2.k("binding");
                throw null;
            }
            binding2.background2.setVisibility(0);
            ActivityLoginBinding binding3 = this.binding;
            if (binding3 == null) {
                i_2.k("binding");
                throw null;
            }
            binding3.logo.setScaleX(scaleX);
            ActivityLoginBinding binding4 = this.binding;
            if (binding4 == null) {
                i_2.k("binding");
                throw null;
            }
            binding4.logo.setScaleY(scaleY);
            ActivityLoginBinding binding5 = this.binding;
            if (binding5 == null) {
                i_2.k("binding");
                throw null;
            }
            binding5.logo.setAlpha(0.0f);
        } else {
            ActivityLoginBinding binding6 = this.binding;
            if (binding6 == null) {
                i_2.k("binding");
                throw null;
            }
            binding6.backgroundLaunch.setVisibility(0);
            ActivityLoginBinding binding7 = this.binding;
            if (binding7 == null) {
                i_2.k("binding");
                throw null;
            }
            // Invisible rather than gone, so the wave view keeps its place in the layout.
            binding7.waveView.setVisibility(4);
            ConstraintSet constraintSet = new ConstraintSet();
            ActivityLoginBinding binding8 = this.binding;
            if (binding8 == null) {
                i_2.k("binding");
                throw null;
            }
            constraintSet.f(binding8.rootView);
            constraintSet.connect(R.id.logo, 4, 0, 4);
            ActivityLoginBinding binding9 = this.binding;
            if (binding9 == null) {
                i_2.k("binding");
                throw null;
            }
            constraintSet.b(binding9.rootView);
        }
        ActivityLoginBinding binding10 = this.binding;
        if (binding10 != null) {
            // The fragment container starts fully transparent and is shown later by other code.
            binding10.fragmentController.setAlpha(0.0f);
            boolean register = this.goToRegister;
            FragmentManager fragmentManager = getSupportFragmentManager();
            i_2.e(fragmentManager, "supportFragmentManager");
            androidx.fragment.app.a_2 transaction =
                new androidx.fragment.app.a_2(fragmentManager);
            if (register) {
                LoginFragment.companion.getClass();
                LoginFragment instance = new LoginFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("START_SCREEN", 1);
                instance.setArguments(bundle2);
                this.fragment = instance;
            } else {
                LoginFragment.companion.getClass();
                LoginFragment instance2 = new LoginFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("START_SCREEN", 0);
                instance2.setArguments(bundle3);
                this.fragment = instance2;
            }
            transaction.e();
            transaction.d(fragment, R.id.fragment_controller);
            transaction.g();
            ActivityLoginBinding binding11 = this.binding;
            if (binding11 != null) {
                // Posted so it runs after the wave view is attached and laid out; it receives the
                // first-run flag.
                binding11.waveView.post(new m7.b_2(2, this, booleanExtra));
                final View rootView = getWindow().getDecorView().getRootView();
                // The listener reads the activity's current fragment on every layout pass, so
                // replacing fragment later is picked up automatically.
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(rootView, this));
                // A stored user type of 1 clears the session on every start of this screen.
                if (SessionPrefs.getUserType(this) == 1) {
                    SessionPrefs.clearSession(this);
                }
                // Check for a newer version at most every 12 hours
                if (System.currentTimeMillis() - SessionPrefs.getPreferences(this).getLong(getString(R.string.shared_preferences_apk_version_check_time), 0L) >= 43200000L) {
                    // With no stored check time the default of 0 makes the gap the full current
                    // time, so the first start always checks.
                    new AppUpdateChecker(this).checkForUpdate();
                    return;
                }
                return;
            }
        }
        i_2.k("binding");
        throw null;
    }

    /**
     * Launches FetchFeedCoroutine with the refresh flag; function1 is handed on to the coroutine.
     */
    public final void requestAuth(l_2 function1, boolean shouldRefresh) {
        Networking.Companion.getClass();
        Networking networking = Networking.Companion.getInstance();
        ApiService mApiService = RetrofitClient.getRetrofit()
            .create(ApiService.class);
        h6.d_2.z(h6.d_2.x(this), p0_2.b,
        new FetchFeedCoroutine(shouldRefresh, mApiService, this, networking, function1, null), 2);
    }

    public static final class Companion {
        public Companion(j9.e_2 defaultConstructorMarker) {
        }
    }
}
