package app.login

import app.forms.restartToLogin
import ca.pridedor.android.library.viewControllers.ProfileEditActivity

// Finish up the deletion flow after the token refresh.
class DeleteAccountFinish(private var s: String?, private var activity: ProfileEditActivity) {
    operator fun invoke() {
        // With a value back, run the deletion again; otherwise dismiss the loading dialog
        // and return to login.
        if (s != null) {
            // The loading dialog stays up during the retry; only the other branch dismisses it.
            ProfileEditActivity.deleteAccount(activity)
        }
        else {
            activity.loadingDialog?.dismiss()
            activity.restartToLogin()
        }
    }
}
