/*
 * Logs a user in by running a Retrofit call that returns a JSON object, then handles the result on
 * the main thread. When the response has both an access token and a refresh token, it saves them
 * to the session preferences and to the Networking singleton. It then launches a separate IO
 * coroutine that registers the device token and is given a lambda that invokes LoginFlowStarter. A
 * thrown error, an unsuccessful status, an empty body or a missing token ends with the loading
 * dialog dismissed and an error MessageDialog shown. LogUserInCoroutine wraps the function so
 * LoginActivity can launch it as a coroutine block.
 */
package app.login

import android.content.Context.MODE_PRIVATE
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import api.ApiService
import api.Networking
import api.RetrofitClient
import app.zallato.MessageDialog
import app.forms.SessionPrefs
import app.forms.getStringField
import app.forms.parseErrorBody
import prefs.PreferenceKeys
import ca.pridedor.android.library.viewControllers.LoginActivity
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.Continuation

/**
 * call.execute blocks the calling thread, so this must run on a background dispatcher; all UI and
 * preference work is switched to Dispatchers.Main.
 */
suspend fun logUserIn(call: Call<JsonObject>, activity: LoginActivity) {
    val response = try {
        call.execute()
    } catch (exception: Exception) {
        // A network or conversion failure never reaches the response branch: the dialog shows the
        // exception and the function returns early.
        withContext(Dispatchers.Main) {
            activity.loadingDialog?.dismiss()
            val messageDialog = MessageDialog().apply { setErrorFromException(exception) }
            messageDialog.show(activity.supportFragmentManager, null)
        }
        return
    }
    val body = response.body()

    withContext(Dispatchers.Main) {
        if (response.isSuccessful && body != null) {
            val token = getStringField(activity.getString(R.string.api_access_token), body)
            val refreshToken = getStringField(activity.getString(R.string.api_refresh_token), body)

            // A successful response lacking either token falls through to the error dialog below,
            // which is built from the same response and its status code.
            if (token != null && refreshToken != null) {
                // A guest session is cleared before the new tokens are stored
                if (SessionPrefs.getUserType(activity) == 2) {
                    SessionPrefs.getPreferences(activity).edit {
                        putBoolean(activity.getString(R.string.shared_preferences_is_logged_in), false)
                        putString(
                            activity.getString(R.string.shared_preferences_user_type),
                            "NONE"
                        )
                        remove(activity.getString(R.string.shared_preferences_token))
                        remove(activity.getString(R.string.shared_preferences_guest_id))
                    }
                }
                // Tokens are written after the guest cleanup because that cleanup removes the
                // token key; in the reverse order the new token would be erased.
                SessionPrefs.getPreferences(activity).edit {
                    putString(activity.getString(R.string.shared_preferences_token), token)
                    putString(
                        activity.getString(R.string.shared_preferences_refresh_token),
                        refreshToken
                    )
                }
                Networking.getInstance().apply {
                    this.token = token
                    this.refreshToken = refreshToken
                }
                val starter = LoginFlowStarter(activity)

                val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

                val jsonObject = JsonObject().apply {
                    // If no device token is stored, an empty string is sent.
                    addProperty("deviceToken", activity.getSharedPreferences(
                        PreferenceKeys.getPreferencesName(activity),
                        MODE_PRIVATE
                    ).getString(activity.getString(R.string.shared_preferences_device_token), "") ?: "")
                    addProperty("platform", "ANDROID")
                }
                // Reads the token just set on Networking, so the registration request carries the
                // new login token.
                val authToken = activity.getString(
                    R.string.api_bearer_token,
                    Networking.getInstance().token
                )
                val call: Call<JsonElement> =
                    apiService.registerDeviceToken(authToken, jsonObject)
                // The loading dialog is not dismissed on this path; the launched coroutine
                // receives the starter through its lambda.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    SendDeviceTokenCoroutine(call, activity, { starter.invoke() }).invoke()
                }
                // Returning here skips the error dialog that follows.
                return@withContext
            }
        }
        activity.loadingDialog?.dismiss()
        MessageDialog().apply { setErrorFromJson(response.parseErrorBody(), response.code()) }
            .show(activity.supportFragmentManager, null)

    }
}

/**
 * logUserIn as a coroutine block, as LoginActivity launches it on its lifecycle scope with the IO
 * dispatcher. The continuation argument is not used.
 */
class LogUserInCoroutine @JvmOverloads constructor(
    private val call: Call<JsonObject>,
    private val activity: LoginActivity,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the work runs in whatever context the launcher chose.
     */
    override suspend fun invoke(scope: CoroutineScope) = logUserIn(call, activity)
}
