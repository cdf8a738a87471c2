/*
 * Sends a password change request with the stored access token and reports the outcome on the
 * profile edit screen. invoke() runs the request on the current coroutine context, then switches
 * to the main dispatcher for every view and dialog update. If running the request throws, an error
 * is shown and the method stops. An unauthorized status triggers a token refresh and hands control
 * back to the activity's updatePassword. Any other status dismisses the loading dialog and shows
 * either success or the server's error.
 */
package app.login

import ca.pridedor.android.library.viewControllers.ProfileEditActivity
import ca.pridedor.android.mgbhlmfn.R
import api.ApiService
import api.Networking
import api.ResultCodes
import app.zallato.MessageDialog
import app.forms.parseErrorBody2
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PasswordUpdateJob(
    private val api: ApiService,
    private val activity: ProfileEditActivity,
    private val repository: Networking,
    private val body: JsonObject
) {
    suspend operator fun invoke() {
        val accessToken = repository.getToken()
        // The access token is placed into the bearer string resource, giving the header value
        // passed to the API.
        val authToken: String = activity.getString(R.string.api_bearer_token, accessToken)

        // Only the request execution is guarded; building the call may throw
        val updateCall = api.changePassword(
            authToken,
            body
        )
        // execute() blocks the calling thread until the response arrives, so the caller must run
        // this off the main thread. After showing the error, the catch yields null so the check
        // below can end the method.
        val updateResponse = try {
            updateCall.execute()
        } catch (exception: Exception) {
            withContext(Dispatchers.Main) {
                activity.loadingDialog?.dismiss()

                val messageDialog = MessageDialog()
                messageDialog.setErrorFromException(exception)
                messageDialog.show(activity.supportFragmentManager, null)
            }

            null
        }

        if (updateResponse == null) {
            return
        }

        // The loading dialog is not dismissed on this path; only the exception branch and the
        // non-unauthorized branch dismiss it.
        if (Networking.isUnauthorized(updateResponse.code())) {
            val refreshToken = Networking.getInstance().refreshToken()

            withContext(Dispatchers.Main) {
                if (refreshToken != null) {
                    // A non-null refresh result leads to a call to the activity's updatePassword
                    // rather than running updateCall again here.
                    activity.updatePassword()
                } else {
                    val messageDialog = MessageDialog()
                    messageDialog.setSessionExpiredAction(ProfileEditClickListener(
                        activity,
                        1
                    ))
                    messageDialog.show(activity.supportFragmentManager, null)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                activity.loadingDialog?.dismiss()

                val messageDialog = MessageDialog()
                when (Networking.mapStatusCode(updateResponse.code())) {
                    ResultCodes.SUCCESS -> {
                        // The three password fields are cleared only after a mapped success, so
                        // the user's input stays in place when the server rejects the change.
                        activity.binding.etCurrentPassword.setText("")
                        activity.binding.etPassword.setText("")
                        activity.binding.etConfirmPassword.setText("")

                        messageDialog.setTitleRes(R.string.alert_message_password_change_successful)
                    }
                    else -> {
                        messageDialog.setErrorFromJson(updateResponse.parseErrorBody2(), updateResponse.code())
                    }
                }
                messageDialog.show(activity.supportFragmentManager, null)
            }
        }
    }
}
