/*
 * Changes the visibility of one view on the login screen, chosen by mode. Mode 0 hides
 * background2, mode 1 shows the wave view, and any other value hides backgroundLaunch. Each branch
 * throws through the lateinit check if the activity's binding is not set, so the runnable must run
 * after the binding exists.
 */
package app.login;

import ca.pridedor.android.library.databinding.ActivityLoginBinding;
import ca.pridedor.android.library.viewControllers.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginDelayedRunnable implements Runnable {
    public final int mode;
    public final LoginActivity activity;

    public LoginDelayedRunnable(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = LoginActivity.defaultValue;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                ActivityLoginBinding activityLoginBinding = loginActivity.binding;
                if (activityLoginBinding != null) {
                    // GONE (8) also removes background2 from layout, not only from sight.
                    activityLoginBinding.background2.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                int i3 = LoginActivity.defaultValue;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                ActivityLoginBinding activityLoginBinding2 = loginActivity.binding;
                if (activityLoginBinding2 != null) {
                    // VISIBLE (0). Only the wave view's visibility changes here, not its position.
                    activityLoginBinding2.waveView.setVisibility(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                int i4 = LoginActivity.defaultValue;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                ActivityLoginBinding activityLoginBinding3 = loginActivity.binding;
                if (activityLoginBinding3 != null) {
                    // Every mode other than 0 and 1 hides backgroundLaunch.
                    activityLoginBinding3.backgroundLaunch.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
