package app.login;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;

import androidx.preference.PreferenceManager;

import ca.pridedor.android.library.viewControllers.DashboardActivity2;
import ca.pridedor.android.mgbhlmfn.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the outcome of the notification permission request for DashboardActivity2.
 */
public final class NotificationPermissionCallback implements BottomNavigationView.OnNavigationItemSelectedListener, ActivityResultCallback<Boolean> {
    public final DashboardActivity2 activity;

    public NotificationPermissionCallback(DashboardActivity2 dashboardActivity2) {
        this.activity = dashboardActivity2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Boolean obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        DashboardActivity2 dashboardActivity2 = this.activity;
        Intrinsics.checkNotNullParameter(dashboardActivity2, "this$0");
        // Only a denial is stored. A grant never clears a deny flag stored earlier.
        if (!booleanValue) {
            PreferenceManager.getDefaultSharedPreferences(dashboardActivity2).edit().putBoolean(dashboardActivity2.getString(R.string.shared_preferences_user_deny_notification_permission), true).apply();
        }
    }

    /**
     * Bottom navigation: each tab shows its fragment, and the tapped item is selected (for a
     * guest, all but Liked).
     */
    @Override // com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem item) {
        DashboardActivity2 dashboardActivity2 = this.activity;
        int itemId = item.getItemId();
        if (itemId == R.id.homeFragment) {
            dashboardActivity2.showHomeFragment();
        } else if (itemId == R.id.likedFragment) {
            // The liked feed is for members only (DashboardLikedFragment throws for a guest), so
            // a guest's tap leaves the current tab as it is.
            if (dashboardActivity2.getUserType() == 2) {
                return false;
            }
            dashboardActivity2.showLikedFragment();
        } else if (itemId == R.id.profileFragment) {
            dashboardActivity2.showProfileFragment();
        }
        return true;
    }
}
