package app.login;

import androidx.activity.result.ActivityResultCallback;

import ca.pridedor.android.library.viewControllers.DashboardActivity2;
import ca.pridedor.android.mgbhlmfn.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the outcome of the notification permission request for DashboardActivity2.
 */
public final class NotificationPermissionCallback implements BottomNavigationView.b_2, ActivityResultCallback {
    public final DashboardActivity2 activity;

    public NotificationPermissionCallback(DashboardActivity2 dashboardActivity2) {
        this.activity = dashboardActivity2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = DashboardActivity2.ZERO;
        DashboardActivity2 dashboardActivity2 = this.activity;
        Intrinsics.checkNotNullParameter(dashboardActivity2, "this$0");
        // Only a denial is stored. A grant never clears a deny flag stored earlier.
        if (!booleanValue) {
            dashboardActivity2.getSharedPreferences(l1.a_2.a(dashboardActivity2), 0).edit().putBoolean(dashboardActivity2.getString(R.string.shared_preferences_user_deny_notification_permission), true).apply();
        }
    }
}
