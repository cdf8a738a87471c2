/*
 * Finishes a registered sign-in with the loaded feed. It marks first run as done and stores
 * logged-in state with user type "REGISTERED". It then opens DashboardActivity2 with the feed, the
 * liked-IDs string from LikedIdsCallback and a theme-update flag, and closes the login screen.
 * GuestLoginCallback follows the same steps for guests, without liked IDs.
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

public final class LoginSuccessCallback extends Lambda implements Function1 {
    public final LoginActivity activity;
    /**
     * Liked IDs as received from fetchCommunity, passed on unchanged in the "json_liked_ids"
     * extra.
     */
    public final String likedIds;

    public LoginSuccessCallback(LoginActivity loginActivity, String str) {
        super(1);
        this.activity = loginActivity;
        this.likedIds = str;
    }

    @Override
    public final Object invoke(Object obj) {
        FeedResponse feedResponse = (FeedResponse) obj;
        Intrinsics.checkNotNullParameter(feedResponse, "feed");
        LoginActivity loginActivity = this.activity;
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(loginActivity).edit();
        edit.putBoolean(loginActivity.getString(R.string.shared_preferences_did_first_run), true);
        edit.apply();
        // The preferences are fetched again and edited with a new editor, so first-run and login
        // state are saved by two separate apply calls.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(loginActivity);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(context)");
        SharedPreferences.Editor edit2 = sharedPreferences.edit();
        edit2.putBoolean(loginActivity.getString(R.string.shared_preferences_is_logged_in), true);
        edit2.putString(loginActivity.getString(R.string.shared_preferences_user_type), "REGISTERED");
        edit2.apply();
        Intent intent = new Intent(loginActivity, DashboardActivity2.class);
        intent.putExtra("feed_response", feedResponse);
        intent.putExtra("json_liked_ids", this.likedIds);
        intent.putExtra("update_theme", true);
        loginActivity.startActivity(intent);
        // finish removes the login screen so Back from the dashboard does not return to it.
        loginActivity.finish();
        return Unit.INSTANCE;
    }
}
