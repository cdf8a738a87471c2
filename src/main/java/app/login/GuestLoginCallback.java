/*
 * Finishes a guest sign-in once the feed has loaded. It marks first run as done, stores the user
 * as logged in with type "GUEST", and replaces the login screen with DashboardActivity2 carrying
 * the feed and a theme-update flag. The steps match LoginSuccessCallback except for the user type
 * and the missing liked IDs.
 */
package app.login;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import ca.pridedor.android.library.models.FeedResponse;
import ca.pridedor.android.library.viewControllers.DashboardActivity2;
import ca.pridedor.android.library.viewControllers.LoginActivity;
import ca.pridedor.android.mgbhlmfn.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GuestLoginCallback extends Lambda implements Function1 {
    public final LoginActivity activity;

    public GuestLoginCallback(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        FeedResponse feedResponse = (FeedResponse) obj;
        Intrinsics.checkNotNullParameter(feedResponse, "feed");
        LoginActivity loginActivity = this.activity;
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(loginActivity).edit();
        edit.putBoolean(loginActivity.getString(R.string.shared_preferences_did_first_run), true);
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // the two editors save first-run and login state as separate writes.
        edit.apply();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(loginActivity);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(context)");
        SharedPreferences.Editor edit2 = sharedPreferences.edit();
        edit2.putBoolean(loginActivity.getString(R.string.shared_preferences_is_logged_in), true);
        edit2.putString(loginActivity.getString(R.string.shared_preferences_user_type), "GUEST");
        edit2.apply();
        Intent intent = new Intent(loginActivity, DashboardActivity2.class);
        intent.putExtra("feed_response", feedResponse);
        intent.putExtra("update_theme", true);
        loginActivity.startActivity(intent);
        // Finishing after starting the dashboard removes the login screen, so Back from the
        // dashboard does not return to it.
        loginActivity.finish();
        return Unit.INSTANCE;
    }
}
