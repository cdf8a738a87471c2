/*
 * Shows the outcome of a finished deletion request as a dialog, after dismissing the loading
 * dialog in both branches. A successful reply gets a confirmation whose OK button is handled by
 * ProfileEditClickListener; any other reply gets an error dialog built from the parsed error body
 * and the status code.
 */
package app.login

import app.zallato.MessageDialog
import app.forms.parseErrorBody2
import ca.pridedor.android.library.viewControllers.ProfileEditActivity
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonElement
import retrofit2.Response

// Handle a response from the API as a result of a request to delete the account.
class DeleteAccountResponse(private var response: Response<JsonElement>, private var activity: ProfileEditActivity) {
    operator fun invoke() {
        // Display the success or failure dialog.
        if (response.isSuccessful) {
            activity.loadingDialog?.dismiss()
            MessageDialog().also {
                it.setTitleRes(R.string.alert_message_delete_account_success)
                it.positiveTextRes = R.string.alert_button_ok
                it.positiveListener = ProfileEditClickListener(activity, 0)
                // Not cancelable, so the dialog can only be left through the OK listener.
                it.setCancelable(false)
                it.show(activity.supportFragmentManager, null)
            }
        }
        else {
            activity.loadingDialog?.dismiss()
            MessageDialog().also {
                it.setErrorFromJson(response.parseErrorBody2(), response.code())
                it.show(activity.supportFragmentManager, null)
            }
        }
    }
}
