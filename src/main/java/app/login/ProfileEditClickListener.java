/*
 * Sends the user from the profile edit screen back to login through restartToLogin on a click. The
 * action code is stored, but codes 0, 1 and any other value all take the same path.
 */
package app.login;

import android.view.View;

import app.forms.ExtensionsKt;
import ca.pridedor.android.library.viewControllers.ProfileEditActivity;

public final class ProfileEditClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileEditActivity activity;

    public ProfileEditClickListener(ProfileEditActivity profileEditActivity, int action) {
        this.action = action;
        this.activity = profileEditActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ProfileEditActivity profileEditActivity = this.activity;
        switch (action) {
            case 0:
                ExtensionsKt.restartToLogin(profileEditActivity);
                return;
            case 1:
                ExtensionsKt.restartToLogin(profileEditActivity);
                return;
            default:
                ExtensionsKt.restartToLogin(profileEditActivity);
                return;
        }
    }
}
