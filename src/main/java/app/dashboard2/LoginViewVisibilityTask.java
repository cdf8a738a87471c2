/*
 * Runs one visibility change on the login screen's binding, chosen by kind, so it can be posted to
 * run later. Each case reads the host's binding at run time and does nothing if it has been
 * cleared. Visibility 0 is View.VISIBLE and 8 is View.GONE.
 */
package app.dashboard2;

import android.view.View;

import ca.pridedor.android.library.databinding.FragmentLogin2Binding;

import kotlin.jvm.internal.Intrinsics;

public final class LoginViewVisibilityTask implements Runnable {
    /**
     * Picks the target view and the visibility; 0 to 8 are listed cases, and any other value falls
     * to the default.
     */
    public final int kind;
    public final LoginFragment host;

    public LoginViewVisibilityTask(LoginFragment loginFragment, int i) {
        this.kind = i;
        this.host = loginFragment;
    }

    public final void run() {
        // Stays null when the binding is gone, which turns every case into a no-op.
        View view = null;
        switch (this.kind) {
            // Shows the registration fields group.
            case 0:
                LoginFragment.Companion companion = LoginFragment.companion;
                Intrinsics.checkNotNullParameter(this.host, "this$0");
                FragmentLogin2Binding loginBinding = this.host.binding;
                if (loginBinding != null) {
                    view = loginBinding.llRegisterFields;
                }
                if (view != null) {
                    view.setVisibility(0);
                    return;
                }
                return;
            // Hides the forgot-password button; case 3 does the same.
            case 1:
                LoginFragment.Companion companion2 = LoginFragment.companion;
                Intrinsics.checkNotNullParameter(this.host, "this$0");
                FragmentLogin2Binding loginBinding2 = this.host.binding;
                if (loginBinding2 != null) {
                    view = loginBinding2.buttonForgotPass;
                }
                if (view != null) {
                    view.setVisibility(8);
                    return;
                }
                return;
            // Hides etField2.
            case 2:
                LoginFragment.Companion companion3 = LoginFragment.companion;
                Intrinsics.checkNotNullParameter(this.host, "this$0");
                FragmentLogin2Binding loginBinding3 = this.host.binding;
                if (loginBinding3 != null) {
                    view = loginBinding3.etField2;
                }
                if (view != null) {
                    view.setVisibility(8);
                    return;
                }
                return;
            // Identical to case 1.
            case 3:
                LoginFragment.Companion companion4 = LoginFragment.companion;
                Intrinsics.checkNotNullParameter(this.host, "this$0");
                FragmentLogin2Binding loginBinding4 = this.host.binding;
                if (loginBinding4 != null) {
                    view = loginBinding4.buttonForgotPass;
                }
                if (view != null) {
                    view.setVisibility(8);
                    return;
                }
                return;
            // Shows the back-to-login button.
            case 4:
                LoginFragment.Companion companion5 = LoginFragment.companion;
                Intrinsics.checkNotNullParameter(this.host, "this$0");
                FragmentLogin2Binding loginBinding5 = this.host.binding;
                if (loginBinding5 != null) {
                    view = loginBinding5.buttonBackToLogin;
                }
                if (view != null) {
                    view.setVisibility(0);
                    return;
                }
                return;
            // Shows etField2, the reverse of case 2.
            case 5:
                LoginFragment.Companion companion6 = LoginFragment.companion;
                Intrinsics.checkNotNullParameter(this.host, "this$0");
                FragmentLogin2Binding loginBinding6 = this.host.binding;
                if (loginBinding6 != null) {
                    view = loginBinding6.etField2;
                }
                if (view != null) {
                    view.setVisibility(0);
                    return;
                }
                return;
            // Shows the forgot-password button, as the default branch also does.
            case 6:
                LoginFragment.Companion companion7 = LoginFragment.companion;
                Intrinsics.checkNotNullParameter(this.host, "this$0");
                FragmentLogin2Binding loginBinding7 = this.host.binding;
                if (loginBinding7 != null) {
                    view = loginBinding7.buttonForgotPass;
                }
                if (view != null) {
                    view.setVisibility(0);
                    return;
                }
                return;
            // Hides the back-to-login button, the reverse of case 4.
            case 7:
                LoginFragment.Companion companion8 = LoginFragment.companion;
                Intrinsics.checkNotNullParameter(this.host, "this$0");
                FragmentLogin2Binding loginBinding8 = this.host.binding;
                if (loginBinding8 != null) {
                    view = loginBinding8.buttonBackToLogin;
                }
                if (view != null) {
                    view.setVisibility(8);
                    return;
                }
                return;
            // Hides the registration fields group, the reverse of case 0.
            case 8:
                LoginFragment.Companion companion9 = LoginFragment.companion;
                Intrinsics.checkNotNullParameter(this.host, "this$0");
                FragmentLogin2Binding loginBinding9 = this.host.binding;
                if (loginBinding9 != null) {
                    view = loginBinding9.llRegisterFields;
                }
                if (view != null) {
                    view.setVisibility(8);
                    return;
                }
                return;
            // Any kind outside 0 to 8, for example 9, shows the forgot-password button.
            default:
                LoginFragment.Companion companion10 = LoginFragment.companion;
                Intrinsics.checkNotNullParameter(this.host, "this$0");
                FragmentLogin2Binding loginBinding10 = this.host.binding;
                if (loginBinding10 != null) {
                    view = loginBinding10.buttonForgotPass;
                }
                if (view != null) {
                    view.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
