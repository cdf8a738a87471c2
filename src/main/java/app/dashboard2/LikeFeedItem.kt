/*
 * Sends a like request for one feed item and, when the response is authorized and successful,
 * marks the item liked on the main dispatcher. The id is added to likedIds, then each tab's
 * adapter is scanned for the matching item, including the pinned adapter reached through pinned
 * rows. Failures follow the dislike path: an exception shows alertDialog, and an unauthorized
 * response refreshes the token, then either retries or shows a session-expired dialog.
 */
package app.dashboard2

import api.ApiService
import api.Networking
import app.zallato.MessageDialog
import ca.pridedor.android.library.models.isPinned
import ca.pridedor.android.mgbhlmfn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ApiUtils

suspend fun DashboardHomeFragment.likeFeedItem(api: ApiService, networking: Networking, feedId: String) {
    val call = api.likeFeedItem(
        getString(R.string.api_bearer_token, networking.getToken()),
        feedId
    )
    // execute() blocks the caller's dispatcher. A thrown exception shows the error dialog, yields
    // null and ends the function.
    val json = try {
        call.execute()
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            alertDialog.apply {
                setErrorFromException(e)
                show(this@likeFeedItem.requireActivity().supportFragmentManager, null)
            }
        }
        null
    }
        ?: return
    if (!ApiUtils.isUnauthorized(json, Networking)) {
        withContext(Dispatchers.Main) {
            // An authorized but unsuccessful response leaves likedIds and the adapters unchanged
            // and still returns.
            if (json.isSuccessful) {
                likedIds?.put(feedId, feedId)
                val tabAdapter = viewPagerAdapter
                for (j in tabAdapter.adapters) {
                    j?.let { revealFeedAdapter ->
                        for ((i, item) in revealFeedAdapter.items.withIndex()) {
                            if (item.dataId == feedId) {
                                item.isLiked = true
                                // A non-null payload makes notifyItemChanged request a partial
                                // rebind of row i. The break ends the search in this adapter after
                                // the first match, and the outer loop moves on to the next tab.
                                revealFeedAdapter.notifyItemChanged(i, Any())
                                break
                            } else if (item.isPinned()) {
                                var stop = false
                                revealFeedAdapter.pinnedAdapter?.let { stickyAdapter ->
                                    for ((index, one) in stickyAdapter.items.withIndex()) {
                                        if (one.dataId == feedId) {
                                            one.isLiked = true
                                            stickyAdapter.notifyItemChanged(index, Any())
                                            stop = true
                                            break
                                        }
                                    }
                                }
                                if (stop) break
                            }
                        }
                    }
                }
            }
        }
        return
    }

    // The token was rejected: refresh it, then retry or ask the user to act
    networking.refreshToken()?.let {
        withContext(Dispatchers.Main) {
            likeFeedItem(feedId)
        }
    } ?: run {
        withContext(Dispatchers.Main) {
            MessageDialog().apply {
                setSessionExpiredAction(DashboardClickListener(this@likeFeedItem, 1))
                show(this@likeFeedItem.requireActivity().supportFragmentManager, null)
            }
        }
    }
}
