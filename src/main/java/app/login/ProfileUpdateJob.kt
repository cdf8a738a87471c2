/*
 * Sends the edited profile to the server and, on success, copies the new first and last name into
 * the screen header and the default shared preferences. It builds the bearer header from the
 * stored token, runs the call synchronously, and switches to the main dispatcher for all UI work.
 * If running the call throws, an error dialog is shown and the method ends. An unauthorized status
 * refreshes the token through the injected repository, then either calls saveProfile on the
 * activity again or offers a session-expired action. Any other status is mapped to a success
 * message or a server error.
 */
package app.login

import android.content.Context
import androidx.preference.PreferenceManager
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

internal class ProfileUpdateJob(
    private val api: ApiService,
    private val activity: ProfileEditActivity,
    private val repository: Networking,
    private val body: JsonObject
) {
    suspend operator fun invoke() {
        val accessToken = repository.getToken()
        val authToken: String = activity.getString(R.string.api_bearer_token, accessToken)

        // Only the request execution is guarded; building the call may throw
        val updateCall = api.updateProfile(
            authToken,
            body
        )
        // A thrown exception becomes an error dialog and a null response, which the check below
        // treats as the signal to stop.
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

        if (Networking.isUnauthorized(updateResponse.code())) {
            val refreshToken = repository.refreshToken()

            withContext(Dispatchers.Main) {
                if (refreshToken != null) {
                    // The loading dialog is not dismissed in this branch; the activity's
                    // saveProfile is called again once a refreshed token exists.
                    activity.saveProfile()
                } else {
                    val messageDialog = MessageDialog()
                    messageDialog.setSessionExpiredAction(ProfileEditClickListener(
                        activity,
                        2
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
                        // The names are read back from the edit fields, not from the response
                        // body, so the header shows what the user typed.
                        val updatedUsername = activity.binding.etFirstName.text.toString()
                        val updatedLastname = activity.binding.etLastName.text.toString()

                        // For first name "Ana" and last name "Lee" the header becomes "Ana Lee";
                        // an empty field still leaves the separating space.
                        activity.binding.profileName.text = "$updatedUsername $updatedLastname"

                        // Write updated user details to shared preferences
                        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
                        val editor = sharedPreferences.edit()
                        editor.putString(activity.getString(R.string.shared_preferences_first_name), updatedUsername)
                        editor.putString(activity.getString(R.string.shared_preferences_last_name), updatedLastname)
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so it does not block the main thread here.
                        editor.apply()

                        messageDialog.setTitleRes(R.string.alert_message_profile_change_successful)
                    }
                    else -> {
                        // Any mapped non-success code shows the error parsed from the response
                        // body, together with the raw status code.
                        messageDialog.setErrorFromJson(updateResponse.parseErrorBody2(), updateResponse.code())
                    }
                }
                messageDialog.show(activity.supportFragmentManager, null)
            }
        }
    }
}
