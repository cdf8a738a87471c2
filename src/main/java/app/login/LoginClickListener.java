/*
 * Click listener for LoginActivity whose mode picks the action. Mode 0 calls restartToLogin, and
 * any other value acts like the back button through onBackPressed.
 */
package app.login;

import android.view.View;

import app.forms.ExtensionsKt;
import ca.pridedor.android.library.viewControllers.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                ExtensionsKt.restartToLogin(loginActivity);
                return;
            default:
                // Reached for every mode other than 0.
                loginActivity.onBackPressed();
                return;
        }
    }
}
