/*
 * Sends a dislike request for one feed item and then updates the fragment on the main dispatcher.
 * If the request throws, alertDialog shows the error and nothing else happens. A response not
 * judged unauthorized removes the id from likedIds and has viewPagerAdapter unlike the item. An
 * unauthorized response starts a token refresh.
 */
package app.dashboard2

import api.ApiService
import api.Networking
import app.zallato.MessageDialog
import ca.pridedor.android.mgbhlmfn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ApiUtils

suspend fun DashboardHomeFragment.dislikeFeedItem(api: ApiService, networking: Networking, feedId: String) {
    val call = api.dislikeFeedItem(
        getString(R.string.api_bearer_token, networking.getToken()),
        feedId
    )
    // call.execute() runs synchronously on the caller's dispatcher. A thrown exception becomes
    // null here, so the elvis return ends the function after the dialog is shown.
    val json = try {
        call.execute()
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            alertDialog.apply {
                setErrorFromException(e)
                show(this@dislikeFeedItem.requireActivity().supportFragmentManager, null)
            }
        }
        null
    }
        ?: return
    // Unlike likeFeedItem, this does not check isSuccessful: any response not judged unauthorized
    // updates the UI.
    if (!ApiUtils.isUnauthorized(json, Networking)) {
        withContext(Dispatchers.Main) {
            likedIds?.remove(feedId)
            viewPagerAdapter.unlikeFeedItem(feedId)
        }
        return
    }

    // The token was rejected: refresh it, then retry or ask the user to act
    networking.refreshToken()?.let {
        // A non-null refreshed token leads to dislikeFeedItem(feedId); a null one shows a dialog
        // instead.
        withContext(Dispatchers.Main) {
            dislikeFeedItem(feedId)
        }
    } ?: run {
        withContext(Dispatchers.Main) {
            MessageDialog().apply {
                setSessionExpiredAction(DashboardClickListener(this@dislikeFeedItem, 1))
                show(this@dislikeFeedItem.requireActivity().supportFragmentManager, null)
            }
        }
    }
}
