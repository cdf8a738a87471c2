/*
 * Fetches a feed over a blocking Retrofit call and hands a successful body to a callback on the
 * main thread. invokeSuspend builds a bearer header from the current token and uses the refresh
 * flag to pick the open or regular feed endpoint. It then routes the outcome to an error dialog,
 * the callback, or a token refresh. When a refresh succeeds, the activity's requestAuth starts the
 * request over; nothing is retried inside this class.
 */
package app.login

import api.ApiService
import api.Networking
import app.zallato.MessageDialog
import ca.pridedor.android.library.models.FeedResponse
import ca.pridedor.android.library.viewControllers.LoginActivity
import ca.pridedor.android.mgbhlmfn.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlin.coroutines.Continuation

class FetchFeedCoroutine @JvmOverloads constructor(private val refresh:Boolean, private val networkingService: ApiService, private val activity: LoginActivity, private val networking: Networking, private val callback: (FeedResponse)->Unit, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {

    /**
     * Running the instance as a suspend lambda ignores the scope and only runs the fetch.
     */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val authkey = networking.getToken()
        val auth = activity.getString(R.string.api_bearer_token, authkey)
        val call = if(refresh) networkingService.getMobileOpenFeed(auth, null, null, null) else networkingService.getFeed(auth, null, null, null)
        var rsp:Response<FeedResponse>? = null
        try {
            // execute blocks the current thread; only the dialog and callback work below switches
            // to Main.
            rsp = call.execute()
        } catch(ex:Exception){
            withContext(Dispatchers.Main) {
                activity.loadingDialog?.dismiss()
                val dlg = MessageDialog()
                dlg.setErrorFromException(ex)
                dlg.show(activity.supportFragmentManager, null)
            }
        }
        // After an exception rsp is still null, so the method ends here once the error dialog is
        // shown.
        val response = rsp ?: return
        if(!Networking.isUnauthorized(response.code())){
            withContext(Dispatchers.Main){
                val body = response.body()
                // A 2xx response with an empty body, such as a 204, still counts as a failure and
                // shows its code.
                if(body == null || response.code() < 200 || response.code() >= 300){
                    activity.loadingDialog?.dismiss()
                    val dialog = MessageDialog()
                    dialog.setErrorCode(response.code())
                    dialog.show(activity.supportFragmentManager, null)
                } else {
                    callback(body)
                }
            }
        } else {
            // Token rejected: refresh it and request the feed again
            val newToken = networking.refreshToken()
            withContext(Dispatchers.Main){
                if (newToken != null) {
                    // The same callback and refresh flag are passed on, so the new request
                    // delivers its result to the original caller.
                    activity.requestAuth(callback, refresh)
                } else {
                    activity.loadingDialog?.dismiss()
                    val dialog = MessageDialog()
                    dialog.setErrorCode(response.code())
                    dialog.show(activity.supportFragmentManager, null)
                }
            }
        }
    }
}
