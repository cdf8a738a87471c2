/*
 * Shows the user's liked feed items as a paged, pull-to-refresh list and lets the user unlike
 * them. The first page loads once the view exists, and scrolling to the end requests the next
 * page, using the last item's orderKey as the cursor. Each response is handled on the main thread
 * and either replaces or extends the adapter's contents. Unliking, from a row or when the article
 * viewer returns RESULT_CANCELED with an id, removes the item from the list at once and sends a
 * dislike request; a successful request is reported to the host through DislikeListener. Both
 * requests run again after a token refresh returns non-null, and otherwise show a session-expired
 * dialog, while hasMoreItems, shared by the scroll listener and the response handlers, gates
 * paging.
 */
package app.dashboard2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dashboard.DashboardFeedAdapter
import app.zallato.LivePreviewDialog
import app.zallato.MessageDialog
import app.forms.SessionPrefs
import util.ApiUtils.UserTypes as UserType
import api.ApiService
import api.Networking
import api.ResultCodes
import api.RetrofitClient
import util.ApiUtils
import decorations.SpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ca.pridedor.android.library.databinding.FragmentDashboardLikedBinding
import ca.pridedor.android.library.models.FeedItem2
import ca.pridedor.android.library.models.FeedResponse
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity
import ca.pridedor.android.mgbhlmfn.R

class DashboardLikedFragment: Fragment() {
    lateinit var binding: FragmentDashboardLikedBinding
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var adapter: DashboardFeedAdapter
    /**
     * Read from SessionPrefs in onCreateView; when it is GUEST, fetchLikedFeed and dislikeFeedItem
     * throw instead of calling the API.
     */
    private var userType = UserType.NONE
    /**
     * Set in onAttach only when the host context implements DislikeListener, and cleared in
     * onDetach, so dislike results arriving after detach are not delivered.
     */
    private var listener: DislikeListener? = null
    /**
     * Holds the current feed load, so that starting a new load cancels the previous one; dislike
     * requests are not tracked here.
     */
    private var loadJob: Job? = null
    /**
     * Starts true so the first scroll to the end can request a page; an empty appended page sets
     * it false until a refresh succeeds.
     */
    private var hasMoreItems  = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentDashboardLikedBinding.inflate(inflater, container, false)

        userType = SessionPrefs.getUserType(inflater.context)

        swipeRefresh = binding.dashboardLikedSwipeRefresh
        // A refresh reloads from the first page (null cursor) and replaces the list rather than
        // appending.
        swipeRefresh.setOnRefreshListener { fetchLikedFeed(null, false) }
        // The spinner is turned on before the first load, which onViewCreated starts; each
        // response or error path below turns it off.
        swipeRefresh.isRefreshing = true

        val guestFlag = SessionPrefs.getUserType(binding.root.context) == UserType.GUEST

        adapter = DashboardFeedAdapter(
            binding.root.context,
            guestFlag,
            getString(R.string.empty_feed_all),
            getString(R.string.empty_infinite_scroll_all)
        )
        adapter.refreshing = true

        val recyclerView = binding.dashboardLikedRecyclerview

        // Custom onScrolled pagination
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {

                // Reads the manager from the outer recyclerView rather than rv, and ignores the
                // event if it is not a LinearLayoutManager.
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

                // Only downward scrolls can trigger paging.
                if (dy > 0) {

                    val visibleCount = layoutManager.childCount
                    val totalCount = layoutManager.itemCount
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()

                    // Fires when the last visible row reaches the end of the list, e.g. 5 visible
                    // rows starting at position 15 of 20 gives 5 + 15 >= 20.
                    if (hasMoreItems && ( visibleCount + firstVisible >= totalCount) ) {

                        // Clearing the flag before the request stops the repeated onScrolled calls
                        // during one fling from each starting a page load; it is set back to true
                        // when a page arrives non-empty or the page request fails.
                        hasMoreItems = false

                        adapter.showLoadingMore()

                        // The last item's orderKey becomes the cursor passed to the server for the
                        // next page.
                        val last = adapter.items.last()

                        fetchLikedFeed(last.orderKey ,true)

                    }

                }
            }
        })

        adapter.listener = object : DashboardFeedAdapter.FeedActionListener {
            override fun onLikeChanged(feedId: String, isLiked: Boolean) {

                // Only unlikes are handled here; a change to liked does nothing in this list.
                if (!isLiked) {

                    // The row is removed right away, without waiting for the dislike request to
                    // succeed.
                    dislikeFeedItem(feedId)

                    adapter.removeFeedItem(feedId)
                }
            }
            override fun onItemLongPress(
                item: FeedItem2,
                view: View,
                touchX: Float,
                touchY: Float
            ) {
                val dialog = LivePreviewDialog.Companion.newInstance(item, touchX, touchY).apply {
                    listener = FeedItemActionListener(this@DashboardLikedFragment)
                }

                dialog.show(parentFragmentManager, "live_preview")
            }

            override fun onItemClick(item: FeedItem2) {
                val intent = Intent(requireContext(), ArticleViewerActivity::class.java)
                intent.putExtra("extra_data_id", item.dataId)
                // Request code 1 is the one onActivityResult checks to detect an unlike made in
                // the viewer.
                startActivityForResult(intent, 1)
                activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(
            /* context = */ binding.root.context,
            /* orientation = */ LinearLayoutManager.VERTICAL,
            /* reverseLayout = */ false)

        recyclerView.adapter = adapter

        // Converts dp to pixels for the current screen, e.g. 12dp at density 2.0 gives 24px.
        val spacingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        val spacingBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt()
        val spacingImage = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics).toInt()



        recyclerView.addItemDecoration(SpacingItemDecoration(spacingTop, spacingBottom, spacingImage))

        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The viewer reports an unliked article by returning RESULT_CANCELED with its id under
        // "return_intent_extra"; without that id nothing changes.
        if (requestCode == 1) {
            if (resultCode == android.app.Activity.RESULT_CANCELED) {
                val dataId = data?.getStringExtra("return_intent_extra")
                if (dataId != null) {
                    // Dislike the returned item and remove it from the list
                    dislikeFeedItem(dataId)
                    adapter.removeFeedItem(dataId)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DislikeListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the first page load once the view and adapter exist, because the response
        // handlers use swipeRefresh and adapter.
        fetchLikedFeed(null, false)
    }

    /**
     * Loads one page of liked items; a null orderKey asks for the first page, and append selects
     * between extending and replacing the adapter's list.
     */
    fun fetchLikedFeed(orderKey: String?, append: Boolean) {

        if (userType == UserType.GUEST) {

            throw Exception(getString(R.string.exception_api_guest))
        }

        val networking = Networking.getInstance()

        val retrofit = RetrofitClient.getRetrofit().create(ApiService::class.java)

        // Only one load may be in flight, so a refresh during paging drops the older request.
        loadJob?.cancel()

        // The blocking execute() call runs on the IO dispatcher, and every UI change switches back
        // to Main.
        loadJob = lifecycleScope.launch(Dispatchers.IO) {

            val token = networking.getToken()

            // Send API request to get liked items
            val likedFeedResponse = try {
                retrofit.getLikedFeed(getString(R.string.api_bearer_token, token), orderKey).execute()
            } catch (ex: Exception) {

                // On a network exception the spinner stops, and for a page load hasMoreItems is
                // restored so that scrolling can try again.
                withContext(Dispatchers.Main) {

                    swipeRefresh.isRefreshing = false

                    if (append) hasMoreItems = true

                    MessageDialog().apply {
                        setErrorFromException(ex)

                    }.show(requireActivity().supportFragmentManager, null)
                }

                null
            }

            if (likedFeedResponse == null) return@launch

            // A job cancelled while execute() was blocking drops its response here, so a stale
            // page never reaches the adapter.
            if (isActive) {

                if (!ApiUtils.isUnauthorized(likedFeedResponse, Networking)) {

                    // Successful response

                    withContext(Dispatchers.Main) {

                        swipeRefresh.isRefreshing = false

                        // Get feed items from response
                        val feedResponse = likedFeedResponse.body()

                        // If invalid response body, post error
                        if (feedResponse == null) {

                            if (append) hasMoreItems = true

                            MessageDialog().apply {
                                setErrorCode(likedFeedResponse.code())

                            }.show(requireActivity().supportFragmentManager, null)
                        } else {

                            // Only a status that Networking maps to SUCCESS is applied; any other
                            // code is shown as an error.
                            when (Networking.mapStatusCode(likedFeedResponse.code())) {

                                ResultCodes.SUCCESS -> {

                                    try {
                                        if (append) {

                                            updateLikes(this@DashboardLikedFragment, feedResponse)
                                        }
                                        else {

                                            // Every item in this list is liked by definition, so
                                            // the flag is set before the adapter binds the rows.
                                            for (feedItem in feedResponse.likes) {
                                                feedItem.isLiked = true
                                            }

                                            adapter.setFeed(feedResponse.likes)

                                            // A fresh first page turns paging back on, even after
                                            // an earlier empty page ended the feed.
                                            hasMoreItems = true
                                        }
                                    } catch (ex: Exception) {

                                        MessageDialog().apply {
                                            // Any exception while applying the page is reported
                                            // with this fixed error code instead of the exception
                                            // itself.
                                            setErrorCode(10)
                                        }.show(requireActivity().supportFragmentManager, null)

                                    }
                                }

                                else -> {

                                    if (append) hasMoreItems = true

                                    MessageDialog().apply {
                                        setErrorCode(likedFeedResponse.code())

                                    }.show(requireActivity().supportFragmentManager, null)

                                }
                            }
                        }

                    }

                } else {

                    // Failed API response -> check if token needs to be refreshed
                    val authResponse = networking.refreshToken()

                    // refreshToken runs on the IO thread; the retry then starts from Main with the
                    // same cursor and mode, and it replaces loadJob.
                    withContext(Dispatchers.Main) {

                        if (authResponse != null) {

                            // Refresh the token and call again
                            fetchLikedFeed(orderKey, append)

                        } else {

                            MessageDialog().apply {
                                setSessionExpiredAction(ActivityClickListener(this@DashboardLikedFragment, 1))

                            }.show(requireActivity().supportFragmentManager, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the unlike to the server; it is not stored in loadJob, so several dislikes can run at
     * once without cancelling a feed load.
     */
    fun dislikeFeedItem(dataId: String) {

        if (userType == UserType.GUEST) {

            throw Exception(getString(R.string.exception_api_guest))
        }

        val networking = Networking.getInstance()

        val retrofit = RetrofitClient.getRetrofit().create(ApiService::class.java)

        lifecycleScope.launch(Dispatchers.IO) {

            val token = networking.getToken()

            //Send API request to dislike a feed item
            val dislikeFeedResponse = try {
                retrofit.dislikeFeedItem(getString(R.string.api_bearer_token, token), dataId).execute()
            } catch (ex: Exception) {

                withContext(Dispatchers.Main) {

                    MessageDialog().apply {
                        setErrorFromException(ex)

                    }.show(requireActivity().supportFragmentManager, null)
                }

                null
            }

            if (dislikeFeedResponse == null) return@launch

            if (!ApiUtils.isUnauthorized(dislikeFeedResponse, Networking)) {

                //Successful response
                withContext(Dispatchers.Main) {

                    // The host is notified only for a 2xx response; other responses are ignored
                    // without a dialog.
                    if (dislikeFeedResponse.isSuccessful) {

                        //Notify the dashboard to refresh the disliked feed
                        listener?.onFeedDisliked(dataId)
                    }
                }

            }
            else {

                //Failed API response. Check if token needs to be refreshed
                val result = networking.refreshToken()

                withContext(Dispatchers.Main) {

                    // A successful token refresh repeats the whole dislike, including the guest
                    // check and a new coroutine.
                    if (result != null) {

                        //Refresh the token and call again
                        dislikeFeedItem(dataId)
                    }
                    else {

                        MessageDialog().apply {

                            setSessionExpiredAction(ActivityClickListener(this@DashboardLikedFragment, 0))

                        }.show(requireActivity().supportFragmentManager, null)

                    }
                }

            }

        }
    }

    /**
     * Implemented by the host activity to learn which item was unliked, so other lists can be
     * updated.
     */
    interface DislikeListener {
        fun onFeedDisliked(dataId: String)
    }

    companion object {

        /**
         * Applies an appended page: a non-empty page is added and keeps paging on, while an empty
         * page shows the end-of-feed row and stops further scroll-triggered loads.
         */
        private fun updateLikes(fragment: DashboardLikedFragment, feedResponse: FeedResponse) {

            // Add the response feed items to the recycler view
            for (feedItem in feedResponse.likes) {
                feedItem.isLiked = true
            }

            if (feedResponse.likes.isNotEmpty()) {

                fragment.adapter.appendFeed(feedResponse.likes)

                fragment.hasMoreItems = true

            }
            else {
                fragment.adapter.showEndOfFeed()

                fragment.hasMoreItems = false
            }
        }

    }
}
