/*
 * Reports a notification conversion to the backend and then reacts to the result on the main
 * thread. SendNotificationAnalytics only adapts the private function to a suspend block taking a
 * CoroutineScope. The function blocks on the network call, so it must run off the main thread, and
 * it switches to Dispatchers.Main for each UI step.
 */
package app.login

import ca.pridedor.android.library.viewControllers.ArticleViewerActivity
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonElement
import retrofit2.Call
import api.ApiService
import api.Networking
import app.zallato.MessageDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

private suspend fun sendNotificationAnalytics(action: Int, apiService : ApiService, activity: ArticleViewerActivity,
                      networking: Networking, link: String) {
    var call : Call<JsonElement>?
    call = when (action) {
        2 -> {
            val token = networking.getToken()
            val tokenValue = activity.getString(R.string.api_bearer_token, token)
            apiService.postOpenConversionAnalytics(tokenValue, link)
        }
        else -> {
            val token = networking.getToken()
            val tokenValue = activity.getString(R.string.api_bearer_token, token)
            apiService.postConversionAnalytics(tokenValue, link)
        }
    }

    //Perform a synchronous network request
    val responseAnalytics = try {
        // Any exception from the blocking call becomes null, and the function then returns with no
        // retry and no UI.
        val resp = call.execute()
        resp
    } catch (e: Exception) {
        null
    }

    if (responseAnalytics == null ) {
        return
    } else if (Networking.isUnauthorized(responseAnalytics.code())) {
        // The refresh runs on the caller's dispatcher before switching to Main, and the original
        // request is not sent again; a null token leads to the session-expired dialog.
        val newToken = networking.refreshToken()
        withContext(Dispatchers.Main) {
            if (newToken != null) {
                ArticleViewerActivity.markNotificationRead(activity, link)
            } else {
                val dialog = MessageDialog()
                dialog.setSessionExpiredAction(
                    ArticleViewerClickListener(
                        activity,
                        8
                    )
                )
                dialog.show(activity.supportFragmentManager, null)
            }
        }
    } else if (responseAnalytics.isSuccessful) {
        // Responses that are neither unauthorized nor successful are ignored.
        withContext(Dispatchers.Main) {
            activity.sendAnalytics()
        }
    }
}

/**
 * sendNotificationAnalytics as a coroutine block, launched by ArticleViewerActivity on its
 * lifecycle scope with the IO dispatcher. userType 2 (guest) uses the open endpoint. The
 * continuation argument is not used.
 */
class SendNotificationAnalytics @JvmOverloads constructor(
    private val userType: Int,
    private val apiService: ApiService,
    private val activity: ArticleViewerActivity,
    private val networking: Networking,
    private val notificationId: String,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; notificationId is passed as the link.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        sendNotificationAnalytics(userType, apiService, activity, networking, notificationId)
}
