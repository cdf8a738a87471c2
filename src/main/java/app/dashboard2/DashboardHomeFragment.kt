package app.dashboard2

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import api.ApiService
import api.Networking
import app.dashboard.DashboardFeedAdapter
import app.zallato.FeedHintDialog
import app.zallato.LivePreviewDialog
import app.zallato.MessageDialog
import ca.pridedor.android.app.R
import ca.pridedor.android.library.models.FeedItem2
import ca.pridedor.android.library.models.FeedResponse
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import util.ApiUtils

class DashboardHomeFragmentOld : Fragment() {

    private lateinit var userType: UserType

    /**
     * Lazy, so every error reuses one dialog instance.
     */
    private val alertDialog = lazy { MessageDialog() }
    private val dialogHelper = lazy { FeedHintDialog() }

    private val feedCalls = arrayOfNulls<Call<FeedResponse>>(2)

    lateinit var swipeRefresh: SwipeRefreshLayout

    private fun handleLikedPostIds(
        refreshToken: String?,
        auth: (Boolean) -> Unit,
        showMore: () -> Unit,
        isFirstLike: () -> Unit
    ) {
        // Without a refresh token the actions are not run; the dialog with listener code 6 is
        // shown instead.
        if (refreshToken != null) {
            checkUserAndRun(auth, showMore, isFirstLike)
        } else {
            MessageDialog().apply {
                setListener(DashboardClickListener(this@DashboardHomeFragmentOld, 6))
                show(this@DashboardHomeFragmentOld.requireActivity().supportFragmentManager, null)
            }
        }
    }

    private suspend fun fetchFeedCoroutine(
        networking: Networking,
        service: ApiService,
        uid: String,
        offset: String,
        feedIds: ArrayList<String>,
        tabIndex: Int,
        append: Boolean
    ) {
        // --- token refresh ---
        val existingToken = networking.getToken()
        // the first user type refreshes an expired token before loading
        val finalToken = if (userType.ordinal == 0
            && Networking.isJwtExpired(existingToken)
        ) {
            // A null refresh result ends the load here, before any request is made, and shows the
            // dialog with listener code 4.
            networking.refreshToken() ?: run {
                withContext(Dispatchers.Main) {
                    MessageDialog().apply {
                        setListener(DashboardClickListener(this@DashboardHomeFragmentOld, 4))
                        show(this@DashboardHomeFragmentOld.requireActivity().supportFragmentManager, null)
                    }
                }
                return
            }
        } else existingToken

        // --- API call ---
        // the second user type reads the open feed
        val call = when (userType.ordinal) {
            1 -> service.getMobileOpenFeed(
                getString(R.string.api_bearer_token, finalToken),
                uid, offset, feedIds
            )
            else -> service.getFeed(
                getString(R.string.api_bearer_token, finalToken),
                uid, offset, feedIds
            )
        }

        // Kept per tab (slot 0 or 1) so the call can be cancelled. A cancelled call's exception
        // only stops the spinner and is not reported.
        feedCalls[tabIndex] = call
        val response: Response<FeedResponse>
        try {
            response = call.execute()  // blocking call
        } catch (e: Exception) {
            // Cancellation is expected here; only other failures open the error dialog.
            if (!call.isCanceled) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    swipeRefresh.isRefreshing = false
                    alertDialog.value.run {
                        setException(e)
                        show(this@DashboardHomeFragmentOld.requireActivity().supportFragmentManager, null)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    swipeRefresh.isRefreshing = false
                }
            }
            return
        }

        // --- process response ---
        if (ApiUtils.isUnauthorized(response, Networking.Companion)) {
            // token expired mid-call, retry
            val refreshedToken = networking.refreshToken()
            // The refresh runs off the main thread, and only the dialog or the restart switches to
            // Main. A successful refresh restarts the tab fetch with the same uid, tab and append
            // flag.
            withContext(Dispatchers.Main) {
                if (refreshedToken == null) {
                    MessageDialog().apply {
                        setListener(DashboardClickListener(this@DashboardHomeFragmentOld, 5))
                        show(this@DashboardHomeFragmentOld.requireActivity().supportFragmentManager, null)
                    }
                } else {
                    fetchTabFeed(uid, tabIndex, append)
                }
            }
            return
        }

        // The spinner is stopped on the main thread before any outcome is shown.
        withContext(Dispatchers.Main) {
            swipeRefresh.isRefreshing = false
            val body = response.body()

            if (body == null) {
                alertDialog.value.run {
                    setStatusCode(response.code())
                    show(this@DashboardHomeFragmentOld.requireActivity().supportFragmentManager, null)
                }
            } else {
                // status categories are matched by their position
                when (Networking.mapStatusCode(response.code()).ordinal) {
                    0 -> {
                        try {
                            // append adds the page after the existing items; otherwise the tab's
                            // contents are replaced.
                            if (append) appendFeedResponse(body, tabIndex)
                            else applyFeedResponse(body, tabIndex)
                        } catch (e: Exception) {
                            alertDialog.value.run {
                                // A failure while applying a successful body is reported with
                                // status code 10 instead of the HTTP code.
                                setStatusCode(10)
                                show(this@DashboardHomeFragmentOld.requireActivity().supportFragmentManager, null)
                            }
                        }
                    }

                    3 -> showUserNotFound()

                    else -> {
                        alertDialog.value.run {
                            setStatusCode(response.code())
                            show(this@DashboardHomeFragmentOld.requireActivity().supportFragmentManager, null)
                        }
                    }
                }
            }
        }
    }

    class FeedPagerAdapter : PagerAdapter() {

        val tabAdapters = arrayOfNulls<DashboardFeedAdapter>(2)

        /**
         * Both tabs start out assuming more pages exist.
         */
        val tabHasMore = Array(2) { true }

        override fun getCount(): Int = 2
        /**
         * Each page's view is its own key object.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        /**
         * Per-RecyclerView scroll listener.
         * Loads the next page once the end of the list is reached.
         */
        private class FeedScrollListener(
            private val recycler: RecyclerView,
            private val pager: FeedPagerAdapter,
            private val tabIndex: Int,
            private val adapterRef: Ref.ObjectRef<DashboardFeedAdapter>,
            private val fragment: DashboardHomeFragmentOld,
        ) : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                val lm = recycler.layoutManager as? LinearLayoutManager ?: return
                // Only downward scrolls can page or show the hint. Layout passes (dy 0) and upward
                // scrolls return here.
                if (dy <= 0) return

                // Here first holds the child count, visible the total item count and itemsBelow
                // the first visible position. The check fires once the last item is laid out: with
                // 5 children, first visible 15 and 20 items, 5 + 15 >= 20 loads the next page.
                val first = lm.childCount
                val visible = lm.itemCount
                val itemsBelow = lm.findFirstVisibleItemPosition()

                if (pager.tabHasMore[tabIndex]) {
                    if (first + itemsBelow >= visible) {
                        // Cleared before the request so later scroll events on this tab skip this
                        // branch until something sets the flag back.
                        pager.tabHasMore[tabIndex] = false
                        adapterRef.element.showEndOfFeed()

                        val adapter = pager.tabAdapters[tabIndex]
                        // The last item's orderKey is the paging cursor. Nothing is fetched if the
                        // tab has no adapter or the key is null.
                        adapter?.items?.last()?.orderKey?.let { lastDate ->
                            fragment.fetchTabFeed(lastDate, tabIndex, true)
                        }
                    }
                } else if (fragment.userType.ordinal == 1
                    && tabIndex == 0
                    && !adapterRef.element.feedEnded
                    && !recyclerView.canScrollVertically(1)
                ) {
                    fragment.activity?.let { act ->
                        if (fragment.dialogHelper.value.shownForTab[tabIndex]) {
                            // Cleared before show, so the hint appears at most once per tab.
                            fragment.dialogHelper.value.shownForTab[tabIndex] = false
                            fragment.dialogHelper.value.show(act.supportFragmentManager, null)
                        }
                    }
                }
            }
        }

        /** Callbacks from each pager-owned adapter */
        private class FeedItemActions(
            private val fragment: DashboardHomeFragmentOld
        ) : DashboardFeedAdapter.FeedActionListener {
            override fun onItemClick(item: FeedItem2) {
                val intent = Intent(
                    fragment.requireContext(),
                    ArticleViewerActivity::class.java
                )
                intent.putExtra(
                    "extra_data_id",
                    item.dataId
                )
                fragment.startActivity(intent)
                fragment.activity?.overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
            }

            override fun onLikeChanged(feedId: String, isNotFull: Boolean) {
                if (isNotFull) {
                    // isNotFull picks fetchMoreFeed; otherwise fetchFeed runs with the same
                    // feedId.
                    fragment.fetchMoreFeed(feedId)
                } else {
                    fragment.fetchFeed(feedId)
                }
            }

            override fun onLongPress(item: FeedItem2?, view: View, rawX: Float, rawY: Float) {
                val d = LivePreviewDialog.newInstance(item, rawX, rawY)
                d.listener = ArticleLaunchListener(fragment)
                d.show(fragment.parentFragmentManager, "live_preview")
            }
        }
    }
}
