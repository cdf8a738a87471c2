/*
 * Launch screen: applies the stored appearance as the app-wide night mode, installs the splash
 * screen, and after a one-second delay opens the next activity and finishes. The delayed step is
 * one Runnable posted on a main-looper Handler. onStop removes it and onRestart posts it again, so
 * leaving before the delay ends postpones routing until the screen returns. startNextScreen picks
 * the target from the first-run flag, the notification extras of the starting intent, and the
 * stored login state and user type.
 */
package ca.pridedor.android.library.viewControllers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.splashscreen.SplashScreen;

import ca.pridedor.android.library.databinding.ActivityMainBinding;
import ca.pridedor.android.mgbhlmfn.R;

import app.forms.SessionPrefs;
import app.login.SendGuestAnalytics;

import api.ApiService;
import api.Networking;
import api.RetrofitClient;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import util.ApiUtils;

public final class MainLibActivity
    extends AppCompatActivity {

    public static final int defaultValue = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextScreen = this::startNextScreen;

    @Override
    public final void onCreate(Bundle bundle) {
        // Appearance 0 forces day (MODE_NIGHT_NO), 1 forces night (MODE_NIGHT_YES) and 2 follows
        // the system (MODE_NIGHT_FOLLOW_SYSTEM). Any other value leaves the mode unchanged. This
        // runs before super.onCreate so the first inflation already uses it.
        int appearance = SessionPrefs.getAppearance(this);
        if (appearance != 0) {
            if (appearance == 1) {
                AppCompatDelegate.setDefaultNightMode(2);
            } else if (appearance == 2) {
                AppCompatDelegate.setDefaultNightMode(-1);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        // The splash screen is installed before super.onCreate, as the core-splashscreen library
        // requires.
        SplashScreen.installSplashScreen(this);
        Networking.init(this);
        super.onCreate(bundle);
        // Flag 512 is FLAG_LAYOUT_NO_LIMITS, passed as both value and mask. It lets the window's
        // layout extend beyond the screen decorations.
        getWindow().setFlags(512, 512);
        ActivityMainBinding inflate = ActivityMainBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        // Only the root view is used, so the binding is not kept in a field.
        setContentView(inflate.getRoot());
        // Runs on the main looper one second later; it is removed when the activity stops and
        // posted again when it restarts.
        handler.postDelayed(nextScreen, 1000L);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(nextScreen, 1000L);
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(nextScreen);
        super.onStop();
    }

    /**
     * First run -> FirstRunActivity; a support-ticket notification -> SupportTicketDetailActivity
     * with its extras; a stored registered or guest session -> DashboardActivity2 with the
     * starting extras (a notification's id reaches its analytics); else
     * LoginActivity. A guest start also reports the open access.
     */
    private void startNextScreen() {
        SharedPreferences prefs = SessionPrefs.getPreferences(this);
        Intent start = getIntent();
        int userType = SessionPrefs.getUserType(this);
        Intent intent;
        // The checks run in order: a missing first-run flag wins, then a ticket notification, then
        // a stored session. A notification without ticketId falls through to the later checks.
        if (!prefs.getBoolean(getString(R.string.shared_preferences_did_first_run), false)) {
            intent = new Intent(this, FirstRunActivity.class);
        } else if (start.getBooleanExtra("notification", false) && start.hasExtra("ticketId")) {
            intent = new Intent(this, SupportTicketDetailActivity.class);
            intent.putExtra("notification", true);
            intent.putExtra("ticketId", start.getStringExtra("ticketId"));
            intent.putExtra("commentId", start.getStringExtra("commentId"));
        } else if (prefs.getBoolean(getString(R.string.shared_preferences_is_logged_in), false)
            && (userType == ApiUtils.UserTypes.REGISTERED || userType == ApiUtils.UserTypes.GUEST)) {
            intent = new Intent(this, DashboardActivity2.class);
            // putExtras copies every extra of the starting intent into the dashboard intent,
            // including any notification data.
            intent.putExtras(start);
            if (userType == ApiUtils.UserTypes.GUEST) {
                // Guest starts send the same device-token, platform and community-id body that the
                // login screen uses for open access, through SendGuestAnalytics.
                JsonObject payload = new JsonObject();
                payload.addProperty("deviceToken", SessionPrefs.getDeviceToken(this));
                payload.addProperty("platform", "ANDROID");
                payload.addProperty(getString(R.string.api_community_id), getString(R.string.community_id));
                Launchers.launchGuestAnalytics(this, new SendGuestAnalytics(
                    RetrofitClient.getRetrofit().create(ApiService.class), this, Networking.getInstance(), payload));
            }
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        // finish removes the launch screen, so pressing back on the next screen does not return
        // here.
        finish();
    }
}
