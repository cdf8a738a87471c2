/*
 * Sends the account-deletion request on the calling coroutine and passes the outcome to one of
 * three handlers, each run on the main dispatcher: DeleteAccountError when execute throws,
 * DeleteAccountResponse for any reply whose code isUnauthorized rejects, and DeleteAccountFinish
 * after a token refresh otherwise.
 */
package app.login

import api.ApiService
import api.Networking
import ca.pridedor.android.library.viewControllers.ProfileEditActivity
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

// Delete the user's account.
class DeleteAccount(private var apiService: ApiService, private var activity: ProfileEditActivity, private var networker: Networking) {
    suspend operator fun invoke() {
        // Get the bearer token for the request.
        val token = networker.getToken()
        val bearer = activity.getString(R.string.api_bearer_token, token)

        val apiCall = apiService.deleteAccount(bearer)
        val response: Response<JsonElement>
        try {
            // Retrofit's execute is synchronous, so invoke should run off the main thread; only
            // the UI handlers switch to Dispatchers.Main.
            response = apiCall.execute()
        }
        catch (err: Exception) {
            withContext(Dispatchers.Main) {
                DeleteAccountError(activity, err)()
            }
            return
        }

        if (!Networking.isUnauthorized(response.code())) {
            withContext(Dispatchers.Main) {
                DeleteAccountResponse(response, activity)()
            }
            return
        }

        // The refresh result decides in DeleteAccountFinish whether deletion is retried or the
        // user returns to login.
        val orgCode = networker.refreshToken()
        withContext(Dispatchers.Main) {
            DeleteAccountFinish(orgCode, activity)()
        }
    }
}
