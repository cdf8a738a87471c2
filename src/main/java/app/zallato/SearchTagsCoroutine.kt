/*
 * Runs a tag search for the filter dialog and updates the dialog with the outcome. It picks an
 * endpoint based on the user type, then runs the request synchronously inside the coroutine. It
 * switches to the main thread for every UI change. When a response is unauthorized, it refreshes
 * the token and restarts the search through performSearch. Otherwise it shows results on success
 * or an error toast.
 */
package app.zallato

import android.view.View
import android.widget.Toast
import api.ApiService
import api.Networking
import api.ResultCodes
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonObject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.ApiUtils

suspend fun FilterTagsDialog.searchTags(
    tagsApi: ApiService,
    networking: Networking,
    query: String
) {
    // Guests use the open-tags endpoint and every other user type uses the authenticated one; both
    // send the bearer header built from the current token.
    val callSearch = when (userType) {
        ApiUtils.UserTypes.GUEST -> {
            tagsApi.searchOpenTags(  getString(R.string.api_bearer_token, networking.getToken()), query)
        }
        else -> {
            tagsApi.searchTags(getString(R.string.api_bearer_token, networking.getToken()), query)
        }
    }

    val response: Response<JsonObject> = try {
        // execute() blocks the calling thread; any exception resets the progress UI and shows the
        // error toast before returning.
        callSearch.execute()
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            binding?.tagsResultProgressBar?.visibility = View.GONE
            binding?.iv1?.visibility = View.VISIBLE
            context?.let { mContext ->
                Toast.makeText(mContext, R.string.alert_error_fetching_search_tags, Toast.LENGTH_SHORT).show()
            }
        }
        return
    } ?: return

    // stop quietly when the coroutine was cancelled meanwhile
    if (!coroutineContext.isActive) return

    val data = response.body()

    // refresh the token when the response asks for it
    if (ApiUtils.isUnauthorized(response, Networking)) {
        // A null token means the refresh failed, so the listener's onFetchFailed is called instead
        // of retrying.
        val accessToken = networking.refreshToken()
        withContext(Dispatchers.Main) {
            if (accessToken == null)  {
                // refresh token error
                binding?.tagsResultProgressBar?.visibility = View.GONE
                binding?.iv1?.visibility = View.VISIBLE
                listener?.onFetchFailed()
                return@withContext
            }

            performSearch()
        }
        return
    }

    // transform response to class object
    withContext(Dispatchers.Main) {
        binding?.tagsResultProgressBar?.visibility = View.GONE
        binding?.iv1?.visibility = View.VISIBLE
        val status = Networking.mapStatusCode(response.code())
        // res stays false unless the status maps to SUCCESS and showSearchResults finishes without
        // throwing, so an error code and a failed render both end in the same toast.
        var res = false
        when (status) {
            ResultCodes.SUCCESS -> {
                try {
                    showSearchResults(data)
                    res = true
                } catch (ignore: Exception) {}
            }
            else -> {}
        }
        if (!res) {
            context?.let { mContext ->
                Toast.makeText(mContext, R.string.alert_error_fetching_search_tags, Toast.LENGTH_SHORT).show()
            }
        }
        return@withContext
    }
}
