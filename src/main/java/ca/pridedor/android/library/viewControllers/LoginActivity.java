/*
 * Hosts the login and registration flow in one fragment container and acts as the listener that
 * both LoginFragment and RegisterFragment call back into. onCreate picks the start screen from the
 * "go2register" extra, chooses one of two entrance animations from "start_from_first_run", and
 * attaches KeyboardLayoutListener to the window. Each network action builds a JSON body and a
 * Retrofit call, then launches a coroutine from app.login on the lifecycle scope with the IO
 * dispatcher. The names and email from registration are kept in fields, survive recreation through
 * onSaveInstanceState, and are passed to the LoginFragment that showCompleteRegistration creates.
 */
package ca.pridedor.android.library.viewControllers;

import android.app.Activity;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import ca.pridedor.android.library.databinding.ActivityLoginBinding;
import ca.pridedor.android.mgbhlmfn.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.forms.AppUpdateChecker;
import app.forms.SessionPrefs;

import api.ApiService;
import api.Networking;
import api.RetrofitClient;

import app.zallato.LoadingDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.dashboard2.LoginFragment;
import app.dashboard2.RegisterFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.login.FetchFeedCoroutine;
import app.login.FetchLikedPostIdsCoroutine;
import app.login.GetMeCoroutine;
import app.login.GuestLoginCallback;
import app.login.LogUserInCoroutine;
import app.login.LoginDelayedRunnable;
import app.login.RegisterUserCoroutine;
import app.login.ResetPasswordCoroutine;
import app.login.SkipRegistrationCoroutine;

import retrofit2.Call;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LoginActivity
    extends AppCompatActivity
    implements LoginFragment.LoginListener, RegisterFragment.LoginListener {
    /**
     * Holds the LoginFragment most recently built or restored. KeyboardLayoutListener reads it to
     * find the keyboard spacer.
     */
    public LoginFragment fragment;
    /**
     * Set from the "go2register" extra in onCreate. onCreate and showCompleteRegistration turn it
     * into START_SCREEN 1 when true and 0 when false.
     */
    public boolean goToRegister;
    /**
     * Holds the most recent loading dialog shown by onLogin, onForgotPassword or
     * onSkipRegistration. Each call replaces the reference with a new dialog; onRegister does not
     * touch it.
     */
    public LoadingDialog loadingDialog;
    public static final int defaultValue = 0;
    public ActivityLoginBinding binding;
    /**
     * These fields are filled by onRegister and start empty. onCreate restores them from the saved
     * bundle with "" defaults, so they never become null.
     */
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
     * Launches FetchLikedPostIdsCoroutine on the activity's scope; innerfunc goes
     * to the coroutine unchanged.
     */
    public static final void fetchCommunity(final LoginActivity loginActivity, Function1 innerfunc) {
        Networking.Companion.getClass();
        Networking networking = Networking.Companion.getInstance();
        final ApiService apiInterface = RetrofitClient.getRetrofit()
            .create(ApiService.class);
        // The launch returns at once. The coroutine runs on the IO dispatcher with the API
        // service, this activity, the networking instance and innerfunc, and it is cancelled with
        // the activity's lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchLikedPostIdsCoroutine(apiInterface, loginActivity, networking, innerfunc, null));
    }

    /**
     * Follows the same pattern as fetchCommunity, but launches GetMeCoroutine with a Function0
     * callback. The method is static and takes the activity explicitly.
     */
    public static final void fetchAccount(final LoginActivity loginActivity, final Function0 function0) {
        Networking.Companion.getClass();
        Networking networking = Networking.Companion.getInstance();
        ApiService create = RetrofitClient.getRetrofit()
            .create(ApiService.class);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new GetMeCoroutine(create, loginActivity, networking, function0, null));
    }

    @Override
    public final void onLogin(String username,
        String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        // The dialog is shown before the request is built and kept in loadingDialog. It is shown
        // under the "loading" tag, as in the other network actions.
        LoadingDialog completeRegistration =
            new LoadingDialog();
        completeRegistration.show(
            getSupportFragmentManager(), "loading");
        this.loadingDialog = completeRegistration;
        JsonObject jsonObject =
            new JsonObject();
        // The JSON keys come from the api_* string resources. The community id value is also read
        // from a resource.
        jsonObject.addProperty(
            getString(R.string.api_credential), username);
        jsonObject.addProperty(
            getString(R.string.api_password), password);
        jsonObject.addProperty(
            getString(R.string.api_community_id), getString(R.string.community_id));
        // login(...) only builds the Retrofit Call without running it. LogUserInCoroutine receives
        // the Call together with this activity.
        Call<JsonObject> login = RetrofitClient.getRetrofit()
            .
                create(ApiService.class)
            .login(jsonObject);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LogUserInCoroutine(login, this, null));
    }

    @Override
    public final void showRegister() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction =
            fragmentManager.beginTransaction();
        LoginFragment.Companion.getClass();
        LoginFragment instance = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(
            "START_SCREEN",
            0);
        instance.setArguments(bundle);
        this.fragment = instance;
        Button button = (Button)
            findViewById(R.id.button_login_registering);
        String targetName = ViewCompat.getTransitionName(button);
        // checkNotNull throws if the button has no transition name. addSharedElement needs one to
        // match the button with the view in the new fragment.
        Intrinsics.checkNotNull(targetName);
        // Source and target name come from the same button.
        transaction.addSharedElement(button, targetName);
        // The platform move transition animates the shared view between its old and new positions.
        // The fragment's other views fade in.
        instance.setSharedElementEnterTransition(
            TransitionInflater.from(this).inflateTransition(android.R.transition.move));
        instance.setEnterTransition(new Fade());
        transaction.replace(R.id.fragment_controller, instance);
        // This transaction never calls addToBackStack, so the replace is not recorded on the back
        // stack.
        transaction.commit();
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
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ResetPasswordCoroutine(requestPasswordReset, this, null));
    }

    @Override
    public final void showCompleteRegistration() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction =
            fragmentManager.beginTransaction();
        // goToRegister true gives START_SCREEN 1, false gives 0. TEMP_START_SCREEN is always 1,
        // and the four stored registration strings go in as arguments.
        int startScreen = this.goToRegister ? 1 : 0;
        LoginFragment.Companion companion = LoginFragment.Companion;
        String firstName = this.firstName;
        String lastName = this.lastName;
        String email = this.email;
        String username = this.username;
        companion.getClass();
        // The fields are set only from checked parameters or from getString with a "" default, so
        // these checks pass.
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(username, "username");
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
        // disallowAddToBackStack makes any later addToBackStack on this transaction throw, so this
        // replace cannot be undone with back.
        transaction.disallowAddToBackStack();
        transaction.replace(R.id.fragment_controller, instance);
        transaction.commit();
    }

    @Override
    public final void onSkipRegistration() {
        LoadingDialog skipRegistration = new LoadingDialog();
        skipRegistration
            .show(getSupportFragmentManager(), "loading");
        this.loadingDialog = skipRegistration;
        // Reads the stored token. A null from the preferences is treated as an empty string, so
        // the length check below is never done on null.
        CharSequence stringPreference = SessionPrefs
            .getPreferences(this)
            .getString(getString(R.string.shared_preferences_token), "");
        if (stringPreference == null) {
            stringPreference = "";
        }
        // A non-empty token with user type 2 goes to requestAuth with a GuestLoginCallback and
        // refresh set to true. Every other case, including type 2 with no token, sends the device
        // token, the platform and the community id to loginOpen.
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
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SkipRegistrationCoroutine(loginOpen, this, null));
        }
    }

    @Override
    public final void onRegister(String firstName,
        String lastName,
        String email, String username,
        String password) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(username, "username");
        // The values are stored before the request so showCompleteRegistration and
        // onSaveInstanceState can use them. The password is not kept.
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.username = username;
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction =
            fragmentManager.beginTransaction();
        RegisterFragment.companion.getClass();
        // The RegisterFragment replaces the form at once, before the request is sent.
        // RegisterUserCoroutine gets that fragment and the email instead of this activity.
        RegisterFragment instance = new RegisterFragment();
        transaction.disallowAddToBackStack();
        transaction.replace(R.id.fragment_controller, instance);
        transaction.commit();
        // guestId stays null unless the user type is 2, and Gson's addProperty then stores a JSON
        // null under api_guest_id. Type 2 with no stored id sends an empty string.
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
        // The Call is handed over without being run, as in the other actions, and is launched on
        // the IO dispatcher within the lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RegisterUserCoroutine(createUser, instance, email, null));
    }

    @Override
    public final void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_controller);
        if (current instanceof LoginFragment) {
            LoginFragment loginFragment = (LoginFragment) current;
            // Mode 1 with startScreen 0, and mode 2, set mode to 0 and call showLoginFromRegister
            // or showLoginForm. Mode 0 with a non-zero startScreen sets mode 1 and shows the
            // register form. Mode 0 with startScreen 0, or mode 1 with a non-zero startScreen,
            // finishes the activity. Any other mode is ignored.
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
            // Finishes the fragment's host, which is this activity. A detached fragment returns
            // null from getActivity, and back then does nothing.
            activity.finish();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        // Runs before super.onCreate and only when the default night mode is not -1.
        if (AppCompatDelegate.getDefaultNightMode() != -1) {
            getDelegate().applyDayNight();
        }
        // Networking is set up before super.onCreate, which restores any saved fragments, so it is
        // ready for them.
        Networking.init(this);
        super.onCreate(bundle);
        ActivityLoginBinding inflate = ActivityLoginBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        setContentView(inflate.getRoot());
        final Window window = getWindow();
        if (window != null) {
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorMainBackground));
        }
        final boolean booleanExtra = getIntent().
            getBooleanExtra(
                "start_from_first_run", false);
        goToRegister = getIntent().getBooleanExtra("go2register", false);
        // On a first-run start, background2 is shown and the logo is scaled to the
        // login_logo_scale_x/y dimens at zero alpha. startEntranceAnimation later grows the logo
        // back to scale 1 and fades it in.
        if (booleanExtra) {
            TypedValue scaleXValue = new TypedValue();
            // Passing true for resolveRefs follows references, and getFloat reads each dimen as a
            // raw float factor.
            getResources().getValue(R.dimen.login_logo_scale_x, scaleXValue, true);
            float scaleX = scaleXValue.getFloat();
            final TypedValue scaleYValue = new TypedValue();
            getResources().getValue(R.dimen.login_logo_scale_y, scaleYValue, true);
            float scaleY = scaleYValue.getFloat();
            ActivityLoginBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.background2.setVisibility(0);
            ActivityLoginBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.logo.setScaleX(scaleX);
            ActivityLoginBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding4.logo.setScaleY(scaleY);
            ActivityLoginBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding5.logo.setAlpha(0.0f);
        } else {
            // Other starts show the launch background and hide the wave with INVISIBLE, which
            // keeps its size in layout so startEntranceAnimation can read its height. They also
            // pin the logo's bottom to the parent's bottom.
            ActivityLoginBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding6.backgroundLaunch.setVisibility(0);
            ActivityLoginBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding7.waveView.setVisibility(4);
            ConstraintSet constraintSet = new ConstraintSet();
            ActivityLoginBinding binding8 = this.binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            constraintSet.clone(binding8.rootView);
            // Here 4 is ConstraintSet.BOTTOM and 0 is PARENT_ID, so the logo's bottom is connected
            // to the parent's bottom.
            constraintSet.connect(R.id.logo, 4, 0, 4);
            ActivityLoginBinding binding9 = this.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            constraintSet.applyTo(binding9.rootView);
        }
        ActivityLoginBinding binding10 = this.binding;
        if (binding10 != null) {
            // The fragment container starts transparent, and startEntranceAnimation fades it in.
            binding10.fragmentController.setAlpha(0.0f);
            boolean register = this.goToRegister;
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            FragmentTransaction transaction =
                fragmentManager.beginTransaction();
            if (register) {
                LoginFragment.Companion.getClass();
                LoginFragment instance = new LoginFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("START_SCREEN", 1);
                instance.setArguments(bundle2);
                this.fragment = instance;
            } else {
                LoginFragment.Companion.getClass();
                LoginFragment instance2 = new LoginFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("START_SCREEN", 0);
                instance2.setArguments(bundle3);
                this.fragment = instance2;
            }
            // A fresh start commits the new fragment. On recreation the fragment manager has
            // already restored the old one, which replaces the new instance if it is a
            // LoginFragment, and the registration fields come back from the saved bundle.
            if (bundle == null) {
                transaction.disallowAddToBackStack();
                transaction.replace(R.id.fragment_controller, fragment);
                transaction.commit();
            } else {
                Fragment restored = fragmentManager.findFragmentById(R.id.fragment_controller);
                // If the restored fragment is not a LoginFragment, the instance built above stays
                // in the fragment field even though it was never committed.
                if (restored instanceof LoginFragment) {
                    this.fragment = (LoginFragment) restored;
                }
                this.firstName = bundle.getString("firstName", "");
                this.lastName = bundle.getString("lastName", "");
                this.email = bundle.getString("email", "");
                this.username = bundle.getString("username", "");
            }
            ActivityLoginBinding binding11 = this.binding;
            if (binding11 != null) {
                // post runs the animation after the wave view has been laid out, so its height is
                // measured by the time the slide starts.
                binding11.waveView.post(() -> startEntranceAnimation(booleanExtra));
                final View rootView = getWindow().getDecorView().getRootView();
                // The listener watches every layout pass of the whole window, so the keyboard
                // spacer follows the soft keyboard on every form.
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(rootView, this));
                // For user type 1, the stored session is cleared each time this screen is created.
                if (SessionPrefs.getUserType(this) == 1) {
                    SessionPrefs.clearSession(this);
                }
                // Check for a newer version at most every 12 hours
                if (System.currentTimeMillis() - SessionPrefs.getPreferences(this).getLong(getString(R.string.shared_preferences_apk_version_check_time), 0L) >= 43200000L) {
                    // When no check time was ever stored, the default 0 makes the gap larger than
                    // 12 hours, so a check runs.
                    new AppUpdateChecker(this).checkForUpdate();
                    return;
                }
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("firstName", firstName);
        outState.putString("lastName", lastName);
        outState.putString("email", email);
        outState.putString("username", username);
    }

    /**
     * FetchFeedCoroutine gets shouldRefresh, the API service, this activity, the networking
     * instance and function1. onSkipRegistration calls this with a GuestLoginCallback and true.
     */
    public final void requestAuth(Function1 function1, boolean shouldRefresh) {
        Networking.Companion.getClass();
        Networking networking = Networking.Companion.getInstance();
        ApiService mApiService = RetrofitClient.getRetrofit()
            .create(ApiService.class);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
        new FetchFeedCoroutine(shouldRefresh, mApiService, this, networking, function1, null));
    }

    /**
     * Entrance animation, run once the wave view is laid out; both ways end with the fragment
     * shown. From the first run the logo grows back in and background2 fades away. Otherwise the
     * wave slides up, the logo moves from the launch position back to its place and the launch
     * background fades away.
     */
    private void startEntranceAnimation(boolean fromFirstRun) {
        if (fromFirstRun) {
            binding.logo.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).start();
            binding.background2.animate().alpha(0.0f).withEndAction(new LoginDelayedRunnable(this, 0)).start();
        } else {
            // Shifting the wave down by its own height moves it off its resting place, so
            // animating translationY to 0 slides it up into view.
            binding.waveView.setTranslationY(binding.waveView.getHeight());
            binding.waveView.animate().translationY(0.0f).withStartAction(new LoginDelayedRunnable(this, 1)).start();
            // Undoes the bottom constraint onCreate added, so the logo moves back.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(binding.rootView);
            constraintSet.clear(R.id.logo, ConstraintSet.BOTTOM);
            // Calling beginDelayedTransition before applyTo makes the constraint change animate
            // instead of jumping.
            TransitionManager.beginDelayedTransition(binding.rootView);
            constraintSet.applyTo(binding.rootView);
            binding.backgroundLaunch.animate().alpha(0.0f).withEndAction(new LoginDelayedRunnable(this, 2)).start();
        }
        // This runs in both branches and fades in the container that onCreate made transparent.
        binding.fragmentController.animate().alpha(1.0f).start();
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
