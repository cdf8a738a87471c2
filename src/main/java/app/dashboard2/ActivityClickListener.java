/*
 * Sends the user back to the login screen when a view in DashboardLikedFragment is tapped: onClick
 * takes the owner's activity and hands it to restartToLogin.
 */
package app.dashboard2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.forms.ExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final DashboardLikedFragment owner;

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so any caseIndex value, zero or not, ends in
        // restartToLogin; requireActivity throws if the owner fragment is not attached to an
        // activity.
        if (this.caseIndex != 0) {
            FragmentActivity requireActivity = this.owner.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            ExtensionsKt.restartToLogin(requireActivity);
        } else {
            FragmentActivity requireActivity2 = this.owner.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
            ExtensionsKt.restartToLogin(requireActivity2);
        }
    }

    public ActivityClickListener(DashboardLikedFragment owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }
}
