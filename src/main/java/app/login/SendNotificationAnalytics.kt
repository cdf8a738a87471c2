package app.login

import ca.pridedor.android.library.viewControllers.ArticleViewerActivity
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonElement
import retrofit2.Call
import api.ApiService
import api.Networking
import app.network.ApiUtils
import app.zallato.MessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
        val resp = call.execute()
        resp
    } catch (e: Exception) {
        // Any failure is dropped silently, with no dialog and no retry.
        null
    }

    if (responseAnalytics == null ) {
        return
    } else if (ApiUtils.isUnauthorized(responseAnalytics, Networking)) {
        // The refresh runs before switching to Main. On success the analytics request is not
        // re-sent, and the notification is marked read instead.
        val newToken = networking.refreshToken()
        withContext(Dispatchers.Main) {
            if (newToken != null) {
                ArticleViewerActivity.markNotificationRead(activity, link)
            } else {
                val dialog = MessageDialog()
                dialog.setOnOkListener(
                    ArticleViewerClickListener(
                        activity,
                        8
                    )
                )
                dialog.show(activity.supportFragmentManager, null)
            }
        }
    } else if (responseAnalytics.isSuccessful) {
        // sendAnalytics runs only on success. Other unsuccessful responses that are not
        // unauthorized do nothing.
        withContext(Dispatchers.Main) {
            activity.sendAnalytics()
        }
    }
}
