/*
 * Posts the guest payload through requestOpenAccess with a bearer header built from the current
 * token. It blocks on execute and discards both the response and any exception, so callers never
 * learn whether the payload was delivered.
 */
package app.login

import api.ApiService
import api.Networking
import ca.pridedor.android.library.viewControllers.MainLibActivity
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonObject

/**
 * Separate helper for sending guest analytics.
 */
class SendGuestAnalytics(
    private val apiService: ApiService,
    private val activity: MainLibActivity,
    private val tokenSource: Networking,
    private val payload: JsonObject,
) {
    suspend operator fun invoke() {
        val token = tokenSource.getToken()
        val bearer = activity.getString(R.string.api_bearer_token, token)
        try {
            apiService.requestOpenAccess(bearer, payload).execute()
        } catch (_: Exception) {
            // Fire-and-forget: silently ignore all analytics failures.
        }
    }
}
