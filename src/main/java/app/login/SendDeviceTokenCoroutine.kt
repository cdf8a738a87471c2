package app.login

import androidx.preference.PreferenceManager
import ca.pridedor.android.library.viewControllers.LoginActivity
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.zallato.MessageDialog
import app.forms.SessionPrefs
import retrofit2.Call
import retrofit2.Response

/**
 * Executes the device token call, then on the main thread:
 * if the call is successful -> store the time the device token was sent in shared preferences and call onSuccess
 * lambda method
 * else, clear the session and show error message with error code; a failed call shows the exception.
 */
class SendDeviceTokenCoroutine(
    private val call: Call<JsonElement>,
    private val activity: LoginActivity,
    private val onSuccess: () -> Unit
) {
    suspend fun invoke() {
        val response: Response<JsonElement>
        try {
            // Synchronous call; the caller's dispatcher must not be Main.
            response = call.execute()
        }catch (exc:Exception) {
            withContext(Dispatchers.Main) {
                activity.loadingDialog?.dismiss()
                // Both failure paths clear the session, so a token that was not sent leaves no
                // stored session.
                SessionPrefs.clearSession(activity)
                val dialog = MessageDialog()
                dialog.setErrorFromException(exc)
                dialog.show(activity.supportFragmentManager,null)
            }
            return
        }
        withContext(Dispatchers.Main) {
            if (response.isSuccessful)
            {
                val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity)
                // Stored in epoch milliseconds before onSuccess runs; the loading dialog is left
                // for onSuccess to handle.
                sharedPrefs.edit().putLong(activity.getString(R.string.shared_preferences_device_token_sent_time),System.currentTimeMillis()).apply()
                onSuccess()
            }
            else
            {
                activity.loadingDialog?.dismiss()
                SessionPrefs.clearSession(activity)
                val dialog = MessageDialog()
                dialog.setErrorCode(response.code())
                dialog.show(activity.supportFragmentManager,null)
            }
        }
    }
}
