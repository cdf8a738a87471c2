package app.login

import app.zallato.MessageDialog
import ca.pridedor.android.library.viewControllers.ProfileEditActivity

// Handle an exception thrown during network request in account deletion.
class DeleteAccountError(private var activity: ProfileEditActivity, private var err: Exception) {
    operator fun invoke() {
        activity.loadingDialog?.dismiss()
        MessageDialog().also {
            it.setErrorFromException(err)
            it.show(activity.supportFragmentManager, null)
        }
    }
}
