/*
 * Handles the guest sign-in response. It executes a prepared Retrofit call off the main thread,
 * then on the main thread either stores the returned token and guest id and continues into
 * requestAuth, or dismisses the loading dialog and shows an error. SkipRegistrationCoroutine wraps
 * the function as a suspend block over a CoroutineScope. The call it holds can be executed only
 * once, so each instance can run only once.
 */
package app.login

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import ca.pridedor.android.library.viewControllers.LoginActivity
import com.google.gson.JsonObject
import retrofit2.Call
import app.zallato.MessageDialog
import app.forms.getStringField
import app.forms.parseErrorBody
import api.Networking
import ca.pridedor.android.mgbhlmfn.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

private suspend fun skipRegistrationCoroutine(call: Call<JsonObject>, activity : LoginActivity) {
    var response = try {
        // execute blocks, so the caller must be on a background dispatcher; an exception shows a
        // dialog on Main, and the elvis return then ends the function.
        val response = call.execute()
        response
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            activity.loadingDialog?.dismiss()
            val dialog = MessageDialog()
            dialog.setErrorFromException(e)
            dialog.show(activity.supportFragmentManager, null)
        }
        null
    } ?: return

    withContext(Dispatchers.Main) {
        val feedResponse = response.body()
        // A non-success code, a null body, or a body missing either field all fall through to the
        // error dialog below.
        if(response.isSuccessful && feedResponse != null) {
            val tokenString = getStringField(
                activity.getString(R.string.api_access_token),
                feedResponse
            )
            val guestIDString = getStringField(
                activity.getString(R.string.api_guest_id),
                feedResponse
            )
            if (tokenString != null && guestIDString != null) {
                // Cache the Guest Id and the access token
                val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                val editor: SharedPreferences.Editor = preferences.edit()
                editor.putString(activity.getString(R.string.shared_preferences_token), tokenString)
                editor.putString(activity.getString(R.string.shared_preferences_guest_id), guestIDString)
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously.
                editor.apply()

                // The singleton's token is replaced before requestAuth is called, and the loading
                // dialog is not dismissed on this path.
                Networking.getInstance().token = tokenString
                activity.requestAuth(GuestLoginCallback(activity), true)
                // Returning here skips the error dialog, which runs only when this success block
                // did not return.
                return@withContext
            }
        }
        activity.loadingDialog?.dismiss()
        val dialog = MessageDialog()
        dialog.setErrorFromJson(response.parseErrorBody(), response.code())
        dialog.show(activity.supportFragmentManager, null)
    }
}

/**
 * skipRegistrationCoroutine as a coroutine block, as LoginActivity launches it on its lifecycle
 * scope with the IO dispatcher. The continuation argument is not used.
 */
class SkipRegistrationCoroutine @JvmOverloads constructor(
    private val call: Call<JsonObject>,
    private val activity: LoginActivity,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = skipRegistrationCoroutine(call, activity)
}
