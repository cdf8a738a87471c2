/*
 * Loads the signed-in user's liked posts and hands the raw JSON body text to a callback. The
 * request blocks the caller's thread, while dialogs and the callback run on the main thread
 * through withContext. An exception, a status not flagged unauthorized, or an unauthorized status
 * followed by one token refresh each end the call.
 */
package app.login

import api.ApiService
import api.Networking
import app.zallato.MessageDialog
import app.forms.SessionPrefs
import ca.pridedor.android.library.viewControllers.LoginActivity
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.ResultCodes
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun LoginActivity.fetchLikedPostIds(service: ApiService, networking: Networking, onResult: (String) -> Unit) {
    // The stored token is formatted into the api_bearer_token string resource to build the
    // authorization value.
    val token = getString(R.string.api_bearer_token, networking.getToken())
    val call = service.getMyLikes(token)
    val response = try {
        // execute blocks, so the coroutine must already be on a background dispatcher such as IO.
        call.execute()
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            loadingDialog?.dismiss()
            // A thrown request error also wipes the saved session; a non-success status below does
            // not.
            SessionPrefs.clearSession(this@fetchLikedPostIds)
            val dialog = MessageDialog()
            dialog.setErrorFromException(e)
            dialog.show(supportFragmentManager, null)
        }
        return
    }
    if (!Networking.isUnauthorized(response.code())) {
        withContext(Dispatchers.Main) {
            when (Networking.mapStatusCode(response.code()))
            {
                // A null body still gives valid JSON text: onResult receives "{}".
                ResultCodes.SUCCESS -> onResult(response.body()?.toString() ?: JsonObject().toString())

                else -> {
                    loadingDialog?.dismiss()
                    val dialog = MessageDialog()
                    dialog.setErrorCode(response.code())
                    dialog.show(supportFragmentManager, null)
                }
            }
        }
        return
    }
    // Token rejected: refresh it and retry, or report the failure
    val newToken = networking.refreshToken()
    withContext(Dispatchers.Main) {
        if (newToken != null)
            // When refreshToken returned a token, the retry goes through
            // LoginActivity.fetchCommunity with the same onResult.
            LoginActivity.fetchCommunity(this@fetchLikedPostIds, onResult)
        else {
            loadingDialog?.dismiss()
            val dialog = MessageDialog()
            // With no new token the dialog offers a session-expired action handled by
            // LoginClickListener with argument 0.
            dialog.setSessionExpiredAction(LoginClickListener(this@fetchLikedPostIds, 0))
            dialog.show(supportFragmentManager, null)
        }
    }
}

/**
 * fetchLikedPostIds as a coroutine block, as LoginActivity launches it on its lifecycle scope with the IO
 * dispatcher. The continuation argument is not used.
 */
internal class FetchLikedPostIdsCoroutine @JvmOverloads constructor(
    private val service: ApiService,
    private val activity: LoginActivity,
    private val networking: Networking,
    private val onResult: (String) -> Unit,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.fetchLikedPostIds(service, networking, onResult)
}
