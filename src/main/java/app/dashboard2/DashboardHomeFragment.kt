/*
 * Shows a six-tab dashboard feed in a ViewPager, with one RecyclerView per tab, plus tag filters,
 * pull to refresh, paging and like state. FeedPagerAdapter builds the pages and fetches a tab's
 * feed when it has no cached list. fetchTabFeed runs the request on the IO dispatcher through
 * fetchFeedCoroutine, which hands results back on the main thread to applyFeedResponse or
 * appendFeedResponse. Per-tab state lives in parallel arrays indexed 0 to 5: cached feeds,
 * adapters, views, paging flags and in-flight calls. Filter changes and liked-set changes call
 * refreshAllTabs, which empties the caches so every page refetches when it is rebuilt.
 */
package app.dashboard2

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ca.pridedor.android.library.customViews.TabLayout
import ca.pridedor.android.library.databinding.FragmentDashboardHomeBinding
import ca.pridedor.android.library.models.FeedItem2
import ca.pridedor.android.library.models.FeedResponse
import ca.pridedor.android.library.models.Tag
import ca.pridedor.android.library.models.isCellGroup
import ca.pridedor.android.library.models.isPinned
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import api.ApiService
import api.Networking
import api.RetrofitClient
import app.dashboard.DashboardFeedAdapter
import app.zallato.FilterTagsDialog
import app.zallato.MessageDialog
import app.zallato.RegisterDialogFragment
import app.forms.setOnClickListenerDebounced
import util.ApiUtils.UserTypes as UserType
import decorations.SpacingItemDecoration
import view.handlers.TagRadioButton
import kotlinx.coroutines.Dispatchers
import retrofit2.Call
import androidx.lifecycle.lifecycleScope
import api.ResultCodes
import app.forms.SessionPrefs
import app.zallato.LivePreviewDialog
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import util.ApiUtils

class DashboardHomeFragment : Fragment(), FilterTagsDialog.FilterListener {
    /**
     * Held as a Lazy rather than delegated, so callers reach the dialog through value. It is built
     * from activity on first access, and its enabledStates gate the guest prompt in
     * FeedScrollListener.
     */
    val dialogHelper = lazy { RegisterDialogFragment(activity) }
    /**
     * One shared error dialog instance, reused by every failure path that reports an exception or
     * a status code.
     */
    val alertDialog: MessageDialog by lazy { MessageDialog() }

    /**
     * Set in onCreateView and read everywhere else through safe calls.
     */
    var binding: FragmentDashboardHomeBinding? = null

    /**
     * Assigned in both branches of onCreateView; refreshAllTabs and the fetch callbacks need it to
     * be set first.
     */
    lateinit var viewPagerAdapter: FeedPagerAdapter
    lateinit var swipeRefresh: SwipeRefreshLayout
    /**
     * Read from shared preferences in onCreateView. It selects the feed endpoint, decides whether
     * an expired token is refreshed, and decides whether liking is allowed.
     */
    var userType = UserType.NONE
    /**
     * Liked post ids are the keys; markLikedItems flags items whose dataId is a key. Null until it
     * is loaded from arguments, saved preferences or the likes request.
     */
    var likedIds: HashMap<String, String>? = null

    /**
     * Tags chosen in the filter dialog; their slugs are sent with every feed request while the
     * list is non-empty.
     */
    val selectedTags: ArrayList<Tag> = ArrayList()

    /**
     * Holds one in-flight feed call per tab index, so destroyItem can cancel the request of a page
     * being torn down.
     */
    val feedCalls = arrayOfNulls<Call<FeedResponse>>(6)

    /**
     * Replaces the selection with the dialog's tags and rebuilds one checked chip per tag. It then
     * shows the filter row and the clear button, and empties all tab caches so each page reloads
     * with the new tag slugs.
     */
    override fun onFilterApplied(tags: List<Tag>) {
        selectedTags.clear()
        selectedTags.addAll(tags)
        binding?.tagsSelected?.removeAllViews()

        for (tag in selectedTags) {
            binding?.tagsSelected?.let { container ->
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Converts 10 dp to pixels for the current screen density, so the chips keep the
                // same visual gap on every device.
                params.marginEnd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics
                ).toInt()
                val tagButton = TagRadioButton(requireContext())
                tagButton.text = tag.tag
                tagButton.isChecked = true
                // The Tag object is stored on the view, so the shared click listener can tell
                // which tag a chip stands for.
                tagButton.tag = tag
                tagButton.layoutParams = params
                tagButton.setOnClickListener(DashboardClickListener(this, 2))
                container.addView(tagButton)
            }
        }

        binding?.buttonClearTags?.visibility = View.VISIBLE
        binding?.filteredTags?.visibility = View.VISIBLE
        refreshAllTabs()
    }

    /**
     * Follows the same steps as the clear-tags button in onCreateView: the selection is emptied,
     * the row is hidden and the tabs reload without tag slugs.
     */
    override fun onFilterCleared() {
        selectedTags.clear()
        binding?.buttonClearTags?.visibility = View.INVISIBLE
        binding?.filteredTags?.visibility = View.GONE
        refreshAllTabs()
    }

    /**
     * Shows the session-expired dialog, whose action is a DashboardClickListener built with 1.
     */
    override fun onFetchFailed() {
        val dialog = MessageDialog()
        dialog.setSessionExpiredAction(DashboardClickListener(this, 1))
        dialog.show(requireActivity().supportFragmentManager, null)
    }

    /**
     * The fragment can start from a feed passed in arguments, which fills tab 0 without a request.
     * Without one, each page fetches its own data as the ViewPager creates it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val viewBinding = FragmentDashboardHomeBinding.inflate(inflater, container, false)
        binding = viewBinding

        /**
         * handle objects which may be passed to fragment
         */
        val feedResponse = arguments?.getParcelable<FeedResponse>("feed")
        // JSON text whose "likes" object maps post ids to strings; it is only read when a feed was
        // passed too.
        val feedJSON = arguments?.getString("likedIds")

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(inflater.context)
        val userTypeValue = sharedPreferences.getString(
            inflater.context.getString(R.string.shared_preferences_user_type),
            null
        )
        // The stored name is mapped to its UserTypes code; only a missing value falls back to NONE.
        userType = if (userTypeValue == null) UserType.NONE else
            ApiUtils.parseUserType(userTypeValue)

        val newList: ArrayList<FeedItem2>?
        if (feedResponse != null) {

            // liked ids, when passed along, are applied to the passed feed
            if (feedJSON == null) {
                newList = ArrayList(feedResponse.feed)
            } else {
                // For example {"likes":{"p1":"x"}} gives likedIds {p1=x}. A missing "likes" object
                // gives an empty map, so no item is marked liked.
                val json = Gson().fromJson(feedJSON, JsonObject::class.java)
                val newJsonArray = json.getAsJsonObject("likes") ?: JsonObject()
                likedIds = Gson().fromJson(newJsonArray, HashMap<String, String>().javaClass)
                newList = ArrayList()

                // Must run after likedIds is set, because it flags the items in place before they
                // are copied into newList.
                markLikedItems(feedResponse)
                newList.addAll(feedResponse.feed)
            }
        } else newList = null

        // Set up the swipe refresh and tab switch listeners
        swipeRefresh = viewBinding.dashboardSwipeRefresh
        swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull to refresh reloads only the visible tab, replacing its contents.
                fetchTabFeed(null, binding?.dashboardViewpager?.currentItem ?: 0, false)
            }
        })

        // Keeps the pager and the custom TabLayout in step both ways: swiping selects the tab, and
        // tapping a tab moves the pager with animation.
        viewBinding.dashboardViewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(newPosition: Int) {
                binding?.dashboardTabLayout?.selectTab(newPosition)
            }
        })

        viewBinding.dashboardTabLayout.setOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(newPosition: Int) {
                binding?.dashboardViewpager?.setCurrentItem(newPosition, true)
            }
        })

        viewBinding.buttonClearTags.setOnClickListenerDebounced {
            selectedTags.clear()
            binding?.buttonClearTags?.visibility = View.INVISIBLE
            binding?.filteredTags?.visibility = View.GONE
            refreshAllTabs()
        }

        // With no passed feed, the spinner shows while the pager's first pages fetch their data.
        if (newList == null) {

            swipeRefresh.isRefreshing = true

            // Starts the likes request in the background; if the returned set differs from
            // likedIds, all tabs are refreshed.
            if (userType == UserType.REGISTERED) fetchLikedIds()

            // Tab switching stays off while the pager adapter is set up and is turned back on
            // below.
            viewBinding.dashboardTabLayout.setTabSwitchingEnabled(false)

            if (userType == UserType.REGISTERED) {
                val context = requireContext()
                // The liked ids saved by the last successful likes request let items be marked
                // before the fresh set arrives.
                val savedDataValue = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(context.getString(R.string.shared_preferences_saved_liked_post_ids), null)
                val savedHashMap: HashMap<String, String>? = if (savedDataValue != null)
                    Gson().fromJson(
                        savedDataValue, TypeToken.getParameterized(
                            HashMap::class.java, String::class.java, String::class.java
                        ).type
                    ) else null
                if (savedHashMap != null) likedIds = savedHashMap
            }

            // Setting the adapter makes the ViewPager instantiate its first pages, and each of
            // them starts its own fetch because no feeds are cached.
            viewPagerAdapter = FeedPagerAdapter()
            binding?.dashboardViewpager?.adapter = viewPagerAdapter

            binding?.dashboardTabLayout?.setTabSwitchingEnabled(true)
            if (userType == UserType.REGISTERED) {
                // A member whose groups changed since they were last saved sees the feed for the
                // new groups.
                checkUserAndRun({ groupsChanged -> if (groupsChanged) refreshAllTabs() }, {}, {})
            }

        }
        else  {
            // Only tab 0 is filled from the passed list; the other tabs fetch when their pages are
            // created.
            viewPagerAdapter = FeedPagerAdapter(newList)
            viewBinding.dashboardViewpager.adapter = viewPagerAdapter

            viewBinding.dashboardTabLayout.setTabSwitchingEnabled(true)
        }

        return viewBinding.root
    }

    /**
     * Pages are rebuilt, not patched. Every cached feed is cleared, and notifyDataSetChanged
     * destroys each page because getItemPosition returns POSITION_NONE. destroyItem also drops the
     * page's adapter, so each rebuilt page builds a new adapter and fetches again.
     */
    fun refreshAllTabs() {
        binding?.dashboardViewpager?.currentItem

        swipeRefresh.isRefreshing = true

        // clear feed arrays
        viewPagerAdapter.feeds.indices.forEach { i -> viewPagerAdapter.feeds[i] = null }
        binding?.dashboardViewpager?.adapter?.notifyDataSetChanged()
    }

    /**
     * Maps the tab to the string passed on as the request's offset argument and collects the
     * selected tag slugs. It then starts fetchFeedCoroutine on the IO dispatcher. forceRefresh is
     * passed as the append flag: true adds a page and false replaces the tab's contents.
     */
    fun fetchTabFeed(
        groupSlug: String?, tab: Int, forceRefresh: Boolean
    ) {
        // For example tab 3 becomes "2", while tab 0 and any index above 5 send null.
        val slug = when (tab) {
            1 -> "0"
            2 -> "1"
            3 -> "2"
            4 -> "3"
            5 -> "4"
            else -> null
        }

        val tagsToSend: ArrayList<String>?
        if (selectedTags.isNotEmpty()) {
            tagsToSend = ArrayList()
            for (tag in selectedTags) {
                tagsToSend.add(tag.slug)
            }
        } else {
            // With no selection the request gets null rather than an empty list.
            tagsToSend = null
        }

        // groupSlug is passed on as the request's uid argument; the scroll listener passes the
        // last item's orderKey there.
        val networking = Networking.getInstance()
        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
        lifecycleScope.launch(Dispatchers.IO) {
            fetchFeedCoroutine(
                networking,
                apiService,
                groupSlug,
                slug,
                tagsToSend,
                tab,
                forceRefresh
            )
        }
    }

    /**
     * Only registered users are checked. preDataFetch runs on the calling thread, then getMe loads
     * the profile on IO. Every other user type gets userCheckHandler(false) at once, with no
     * request.
     */
    fun checkUserAndRun(
        userCheckHandler: (Boolean) -> Unit,
        preDataFetch: () -> Unit,
        onErrorCallback: () -> Unit
    ) {
        if (userType == UserType.REGISTERED) {
            val networking = Networking.getInstance()
            val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
            preDataFetch()
            lifecycleScope.launch(Dispatchers.IO) {
                getMe(
                    networking,
                    apiService,
                    onErrorCallback,
                    userCheckHandler
                )
            }
        }
        else userCheckHandler(false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /** Dislikes feedId; see the companion's dislikeFeedItem. */
    fun dislikeFeedItem(feedId: String) = dislikeFeedItem(this, feedId)

    /** Likes feedId; see the companion's likeFeedItem. */
    fun likeFeedItem(feedId: String) = likeFeedItem(this, feedId)

    fun showUserNotFound() = showUserNotFound(this)

    /**
     * No failure or error callback is given, so failures show the shared error dialog, and a
     * thrown likes request also stops the spinner.
     */
    fun fetchLikedIds() {
        val networking = Networking.getInstance()
        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
        // A changed liked set refreshes the tabs so the liked flags are applied again.
        lifecycleScope.launch(Dispatchers.IO) {
            fetchLikedPostIds(apiService, networking, null, { changed -> if (changed) refreshAllTabs() }, null)
        }
    }

    /**
     * With a non-null refresh token, this hands the three callbacks to checkUserAndRun as its
     * handler, pre-fetch step and error callback. Without one, it shows the session-expired dialog
     * with action 6.
     */
    private fun handleLikedPostIds(
        refreshToken: String?,
        auth: (Boolean) -> Unit,
        showMore: () -> Unit,
        isFirstLike: () -> Unit
    ) {
        if (refreshToken != null) {
            checkUserAndRun(auth, showMore, isFirstLike)
        } else {
            MessageDialog().apply {
                setSessionExpiredAction(DashboardClickListener(this@DashboardHomeFragment, 6))
                show(this@DashboardHomeFragment.requireActivity().supportFragmentManager, null)
            }
        }
    }

    /**
     * Loads one page for one tab on a background thread and makes every UI change inside
     * withContext(Dispatchers.Main). append chooses between adding a page and replacing the tab.
     * On failure it re-enables paging for appends, so scrolling can try again.
     */
    private suspend fun fetchFeedCoroutine(
        networking: Networking,
        service: ApiService,
        uid: String?,
        offset: String?,
        feedIds: ArrayList<String>?,
        tabIndex: Int,
        append: Boolean
    ) {
        // --- token refresh ---
        val existingToken = networking.getToken()
        // the first user type refreshes an expired token before loading
        val finalToken = if (userType == UserType.REGISTERED
            && Networking.isJwtExpired(existingToken)
        ) {
            // A null result means the refresh failed: the session-expired dialog is shown and
            // nothing is requested.
            networking.refreshToken() ?: run {
                withContext(Dispatchers.Main) {
                    MessageDialog().apply {
                        setSessionExpiredAction(DashboardClickListener(this@DashboardHomeFragment, 4))
                        show(this@DashboardHomeFragment.requireActivity().supportFragmentManager, null)
                    }
                }
                return
            }
        } else existingToken

        // --- API call ---
        // the second user type reads the open feed
        val call = when (userType) {
            UserType.GUEST -> service.getMobileOpenFeed(
                getString(R.string.api_bearer_token, finalToken),
                uid, offset, feedIds
            )
            else -> service.getFeed(
                getString(R.string.api_bearer_token, finalToken),
                uid, offset, feedIds
            )
        }

        // Kept per tab (slots 0 to 5) so the call can be cancelled. A cancelled call's exception
        // only stops the spinner and is not reported.
        feedCalls[tabIndex] = call
        val response: Response<FeedResponse>
        try {
            // execute blocks the IO thread. A cancel from destroyItem makes it throw, and the
            // catch below then only stops the spinner.
            response = call.execute()  // blocking call
        } catch (e: Exception) {
            if (!call.isCanceled) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    swipeRefresh.isRefreshing = false
                    // FeedScrollListener cleared canLoadMore before asking for this page; setting
                    // it back lets the next scroll retry.
                    if (append) viewPagerAdapter.canLoadMore[tabIndex] = true
                    alertDialog.run {
                        setErrorFromException(e)
                        show(this@DashboardHomeFragment.requireActivity().supportFragmentManager, null)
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
            // With a new token the fetch restarts through fetchTabFeed, which launches a fresh
            // coroutine for the same uid, tab and append flag. The offset and tags are rebuilt
            // from the tab and the current selection.
            withContext(Dispatchers.Main) {
                if (refreshedToken == null) {
                    MessageDialog().apply {
                        setSessionExpiredAction(DashboardClickListener(this@DashboardHomeFragment, 5))
                        show(this@DashboardHomeFragment.requireActivity().supportFragmentManager, null)
                    }
                } else {
                    fetchTabFeed(uid, tabIndex, append)
                }
            }
            return
        }

        withContext(Dispatchers.Main) {
            swipeRefresh.isRefreshing = false
            val body = response.body()

            // A missing body is reported by its HTTP status code.
            if (body == null) {
                if (append) viewPagerAdapter.canLoadMore[tabIndex] = true
                alertDialog.run {
                    setErrorCode(response.code())
                    show(this@DashboardHomeFragment.requireActivity().supportFragmentManager, null)
                }
            } else {
                // status categories are matched by their ResultCodes value
                when (Networking.mapStatusCode(response.code())) {
                    ResultCodes.SUCCESS -> {
                        try {
                            // Any exception while applying the body is caught and shown through
                            // setErrorCode(10) on the shared dialog.
                            if (append) appendFeedResponse(body, tabIndex)
                            else applyFeedResponse(body, tabIndex)
                        } catch (e: Exception) {
                            alertDialog.run {
                                setErrorCode(10)
                                show(this@DashboardHomeFragment.requireActivity().supportFragmentManager, null)
                            }
                        }
                    }

                    // NOT_FOUND shows the non-cancellable user-not-found dialog.
                    ResultCodes.NOT_FOUND -> showUserNotFound()

                    else -> {
                        if (append) viewPagerAdapter.canLoadMore[tabIndex] = true
                        alertDialog.run {
                            setErrorCode(response.code())
                            show(this@DashboardHomeFragment.requireActivity().supportFragmentManager, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the user's liked post ids. On success it saves them to preferences, replaces
     * likedIds and tells onSuccess whether the set changed. When onFailure or onError is null, the
     * shared error dialog is shown instead.
     */
    suspend fun fetchLikedPostIds(
        api: ApiService,
        networking: Networking,
        onFailure: (() -> Unit)?,
        onSuccess: (Boolean) -> Unit,
        onError: (() -> Unit)?
    ) {
        val token = networking.getToken()
        val bearerToken = getString(R.string.api_bearer_token, token)
        val likesCall = api.getMyLikes(bearerToken)

        // Assign-or-return: the catch reports on the main thread and yields null, and the elvis
        // return ends the function.
        val likesResponse = try {
            likesCall.execute()
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                if (onFailure == null) {
                    swipeRefresh.isRefreshing = false
                    alertDialog.apply {
                        setErrorFromException(e)
                        show(this@DashboardHomeFragment.requireActivity().supportFragmentManager, null)
                    }
                } else {
                    onFailure.invoke()
                }
            }
            null
        } ?: return

        // After a successful token refresh, the whole request is repeated on IO, nested inside the
        // main-thread block.
        if (ApiUtils.isUnauthorized(likesResponse, Networking)) {
            val refreshedToken = networking.refreshToken()
            withContext(Dispatchers.Main) {
                if (refreshedToken == null) {
                    MessageDialog().apply {
                        setSessionExpiredAction(DashboardClickListener(this@DashboardHomeFragment, 1))
                        show(this@DashboardHomeFragment.requireActivity().supportFragmentManager, null)
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        fetchLikedPostIds(api, networking, onFailure, onSuccess, onError)
                    }
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                // Despite its name this is the response body. A null body becomes an empty object,
                // so success then yields an empty map.
                val error = likesResponse.body() ?: JsonObject()
                when (Networking.mapStatusCode(likesResponse.code())) {
                    ResultCodes.SUCCESS -> {
                        val likes = error.getAsJsonObject("likes") ?: JsonObject()
                        val likedPostIds: HashMap<String, String> =
                            Gson().fromJson(likes, HashMap<String, String>().javaClass)
                        // True when the set was unknown and the server has any likes, or when a
                        // known set differs. For example null against {p1=x} gives true, {p1=x}
                        // against {p1=x} gives false, and null against {} gives false.
                        val shouldRefresh = likedIds == null && likedPostIds.isNotEmpty() || likedIds != null && likedIds != likedPostIds
                        val context = requireContext()
                        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                        // Saved as the raw "likes" JSON, which onCreateView reads back as a
                        // String-to-String map on the next start.
                        sharedPreferences.edit()
                            .putString(
                                context.getString(R.string.shared_preferences_saved_liked_post_ids),
                                likes.toString()
                            )
                            .apply()
                        likedIds = likedPostIds
                        onSuccess(shouldRefresh)
                    }
                    else -> {
                        if (onError == null) {
                            alertDialog.apply {
                                setErrorCode(likesResponse.code())
                                show(this@DashboardHomeFragment.requireActivity().supportFragmentManager, null)
                            }
                        } else {
                            onError.invoke()
                        }
                    }
                }
            }
        }
    }

    /**
     * The stored token is used unless its JWT has expired. If refreshing it fails, the restart
     * dialog is shown and no profile request is sent. onError runs when the request fails;
     * userCheck receives whether the saved groups changed.
     */
    suspend fun getMe(networking: Networking, api: ApiService, onError: () -> Unit, userCheck: (Boolean) -> Unit) {
        val auth = networking.getToken()
        var token: String? = null

        if (!Networking.isJwtExpired(auth)) {
            token = auth
        } else {
            val newToken = networking.refreshToken()
            if (newToken == null) {
                withContext(Dispatchers.Main) {
                    MessageDialog().apply {
                        setSessionExpiredAction(DashboardClickListener(this@DashboardHomeFragment, 1))
                        show(this@DashboardHomeFragment.requireActivity().supportFragmentManager, null)
                    }
                }
                return
            } else {
                token = newToken
            }
        }

        val bearerToken = getString(R.string.api_bearer_token, token)
        val call = api.getProfile(bearerToken)

        // If the request throws, the function returns early after onError, and no dialog is shown.
        val response = try {
            call.execute()
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure is only logged; onError runs on the main thread
            withContext(Dispatchers.Main) { onError() }
            null
        } ?: return

        // Uses the same retry as fetchLikedPostIds: refresh once, then call getMe again on IO with
        // the same callbacks, or show the session-expired dialog.
        if (ApiUtils.isUnauthorized(response, Networking)) {
            val refreshedToken = networking.refreshToken()
            withContext(Dispatchers.Main) {
                if (refreshedToken == null) {
                    MessageDialog().apply {
                        setSessionExpiredAction(DashboardClickListener(this@DashboardHomeFragment, 1))
                        show(this@DashboardHomeFragment.requireActivity().supportFragmentManager, null)
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        getMe(networking, api, onError, userCheck)
                    }
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                val body = response.body()
                when (Networking.mapStatusCode(response.code())) {
                    ResultCodes.SUCCESS -> {
                        var groupsChanged = false
                        if (body != null) {
                            val user = body.data.user
                            val savedGroups = SessionPrefs.getPreferences(requireContext())
                                .getString(getString(R.string.shared_preferences_user_groups), null)
                            // Groups count as changed when the stored JSON string differs from
                            // Gson's serialisation of the new groups. A missing stored value is
                            // null, so it always counts as changed.
                            groupsChanged = savedGroups != Gson().toJson(body.data.groups)
                            SessionPrefs.saveUserDetails(requireContext(), user.username, user.email, user.firstName, user.lastName)
                            // Saved after the comparison, so the next check compares against these
                            // groups.
                            SessionPrefs.saveUserGroups(requireContext(), body.data.groups)
                        }
                        // A null body still calls userCheck, with false.
                        userCheck(groupsChanged)
                    }
                    ResultCodes.NOT_FOUND -> {
                        showUserNotFound()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Each invoke returns a new MessageDialog.
     */
    object ErrorDialogFactory : () -> MessageDialog {
        override fun invoke(): MessageDialog = MessageDialog()
    }

    /**
     * Copies liked state from likedIds onto items in place. For a pinned item, each entry inside
     * its first cell is set true or false. Other items are only written when their dataId is a
     * key, which marks them liked. Nothing happens while likedIds is null.
     */
    fun markLikedItems(response: FeedResponse) {
        likedIds?.let {
            for (feedItem in response.feed) {
                if (feedItem.isPinned()) {
                    feedItem.feedCells[0].data.value?.forEach { pinnedItem ->
                        pinnedItem.isLiked = it.containsKey(pinnedItem.dataId)
                    }
                    continue
                }
                if (it.containsKey(feedItem.dataId))
                    feedItem.isLiked = it.containsKey(feedItem.dataId)
            }
        }
    }

    /**
     * Static helpers usable from Java; the fragment's member wrappers forward here.
     */
    companion object {
        @JvmStatic
        fun dislikeFeedItem(fragment: DashboardHomeFragment, feedId: String) {
            // Guests may not like or unlike: the call throws with the guest message before any
            // request starts.
            if (fragment.userType == UserType.GUEST) {
                throw Exception(
                    fragment.getString(R.string.exception_api_guest)
                )
            }

            val networking = Networking.getInstance()
            val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
            // The request runs on IO in the fragment's lifecycle scope, through the fragment's
            // three-argument dislikeFeedItem.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                fragment.dislikeFeedItem(apiService, networking, feedId)
            }
        }

        /**
         * Returns the fragment's shared error dialog instead of building a new one.
         */
        fun getAlertDialog(fragment: DashboardHomeFragment): MessageDialog {
            return fragment.alertDialog
        }

        fun showUserNotFound(fragment: DashboardHomeFragment) {
            val dialog = MessageDialog()
            dialog.setTitleRes(R.string.alert_message_user_not_found)
            dialog.setCancelable(false)
            // The only way out of the dialog is the positive button, handled by a
            // DashboardClickListener built with 0.
            dialog.positiveListener = DashboardClickListener(fragment, 0)
            dialog.show(fragment.requireActivity().supportFragmentManager, null)
        }

        @JvmStatic
        fun likeFeedItem(fragment: DashboardHomeFragment, feedId: String) {
            if (fragment.userType == UserType.GUEST) {
                throw Exception(
                    fragment.getString(R.string.exception_api_guest)
                )
            }

            val networking = Networking.getInstance()
            val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                fragment.likeFeedItem(apiService, networking, feedId)
            }
        }
    }

    /**
     * Tab 0 keeps the full feed. Tabs 1 to 5 keep only the pinned entries whose group cell matches
     * the tab's group, and drop the pinned item when none match. A feed with more than 3 items
     * leaves paging on; 3 or fewer shows the end-of-feed footer and stops further loads for that
     * tab.
     */
    fun applyFeedResponse(response: FeedResponse, tab: Int) {
        // Liked flags are set on the response before deduplication, so the copies made below keep
        // them.
        markLikedItems(response)

        val feed = response.feed

        // Group by data_id; items with a non-empty data_id are reduced per group
        val grouped = feed.groupBy { it.dataId }
        val flattened = ArrayList<FeedItem2>()

        // Items with an empty dataId are kept one by one, in the order groupBy met them. Every
        // non-empty dataId group is reduced to its first item before it is added.
        for ((data_id, rawItemsForId) in grouped.entries) {
            // For example dataIds "", "a", "a", "", "b" give keys "", "a", "b" and the list item1,
            // item4, item2, item5. Both empty-id items sit together where the first one was met,
            // and the second "a" is dropped.
            val items = if (data_id.isEmpty()) {
                rawItemsForId
            } else {
                listOf(rawItemsForId.first())
            }

            flattened += items
        }

        val adapter = viewPagerAdapter
        var tabFeed = ArrayList(flattened)
        if (tab != 0) {
            // Maps the tab index to the group name that a pinned entry's group cell must match,
            // ignoring case.
            val group = when (tab) {
                1 -> "news"
                2 -> "events"
                3 -> "jobs"
                4 -> "docs"
                5 -> "forms"
                else -> null
            }
            if (group != null) {
                // Only the first pinned item's first cell is read; its value list holds the pinned
                // entries.
                val pinnedValue = tabFeed.firstOrNull { it.isPinned() }
                    ?.feedCells?.firstOrNull()?.data?.value
                if (pinnedValue != null) {
                    // keep only the pinned entries that belong to this tab's group
                    val groupItems = pinnedValue.filter { pinnedItem ->
                        pinnedItem.feedCells.any { cell ->
                            cell.isCellGroup() && cell.data.group.equals(group, ignoreCase = true)
                        }
                    }
                    // For example on tab 2, pinned entries with group "Events" stay. If none
                    // match, pinned items are removed. Otherwise every pinned item is copied with
                    // each cell's value replaced by the matching entries.
                    val visibleFeed = tabFeed.filter { !(it.isPinned() && groupItems.isEmpty()) }
                    tabFeed = ArrayList(visibleFeed.map { item ->
                        if (item.isPinned()) {
                            item.copy(_feedCells = item.feedCells.map { cell ->
                                cell.copy(_data = cell.data.copy(value = groupItems))
                            })
                        } else item
                    })
                }
            }
        }

        // feeds gets a separate list from the one passed to setFeed.
        adapter.feeds[tab] = ArrayList(tabFeed)
        adapter.adapters[tab]?.setFeed(tabFeed)

        // For example 4 items keep paging on, while 3 or fewer show the end-of-feed footer and
        // block further loads.
        if (tabFeed.size > 3) {
            adapter.canLoadMore[tab] = true
        } else {
            adapter.adapters[tab]?.showEndOfFeed()
            adapter.canLoadMore[tab] = false
        }
    }

    /**
     * Adds a page to the tab, using the same liked marking and dataId deduplication as
     * applyFeedResponse, but within this page only and with no group filtering. A page that is
     * empty after deduplication ends paging for the tab; any other page re-enables it.
     */
    fun appendFeedResponse(response: FeedResponse, tab: Int) {
        markLikedItems(response)

        val feed = response.feed

        // Group by data_id; items with a non-empty data_id are reduced per group
        val grouped = feed.groupBy { it.dataId }
        val flattened = ArrayList<FeedItem2>()

        for (data_id in grouped.keys) {
            val items = if (data_id.isEmpty()) {
                grouped[data_id]!!
            } else {
                listOf(grouped[data_id]!!.first())
            }

            flattened += items
        }

        val adapter = viewPagerAdapter
        val newItems = ArrayList(flattened)
        if (newItems.isNotEmpty()) {
            adapter.adapters[tab]?.appendFeed(newItems)
            adapter.canLoadMore[tab] = true
        } else {
            adapter.adapters[tab]?.showEndOfFeed()
            adapter.canLoadMore[tab] = false
        }
    }

    /**
     * Owns the six pages and their per-tab state. Because getItemPosition always returns
     * POSITION_NONE, notifyDataSetChanged destroys and rebuilds every page. destroyItem clears the
     * tab's adapter, so a rebuilt page starts again from feeds.
     */
    inner class FeedPagerAdapter() : PagerAdapter() {

        /**
         * A null entry means the tab is not loaded, and instantiateItem then fetches it.
         */
        val feeds = arrayOfNulls<ArrayList<FeedItem2>>(6) // feed items per tab
        val adapters = arrayOfNulls<DashboardFeedAdapter>(6) // adapters per tab
        val views = arrayOfNulls<View>(6) // view per tab
        /**
         * Starts true. It is cleared while a page is loading or once the end of the feed is
         * reached.
         */
        val canLoadMore = Array<Boolean>(6) { true }

        /**
         * Fills tab 0 only; tabs 1 to 5 still fetch.
         */
        constructor(allTabFeed: ArrayList<FeedItem2>) : this() {
            feeds[0] = ArrayList(allTabFeed)
        }

        override fun getCount(): Int {
            return 6 // 0-5
        }

        override fun isViewFromObject(v: View, o: Any): Boolean {
            // Pages are keyed by their root view, which instantiateItem returns.
            return v == o
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = layoutInflater.inflate(
                R.layout.layout_dashboard_view_pager,
                container,
                false
            )
            views[position] = view

            val recyclerView = view.findViewById<RecyclerView>(R.id.dashboard_recyclerview)!!

            // An existing adapter is reused as it is. Otherwise a new one is built with the tab's
            // empty-state texts, then filled from feeds or fetched.
            var adapter = adapters[position]
            if (adapter == null) {
                val tabCustomizations = feeds[position]
                val context = requireContext()
                // Guest status is read again from preferences here, the same way onCreateView sets
                // userType.
                val isGuest = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getString(
                        requireContext().getString(R.string.shared_preferences_user_type),
                        null
                    )
                    .let { if (it == null) UserType.NONE else ApiUtils.parseUserType(it) } == UserType.GUEST

                val newAdapter = when (position) {
                    1 -> DashboardFeedAdapter(
                        context,
                        isGuest,
                        getString(R.string.empty_feed_news),
                        getString(R.string.empty_infinite_scroll_news)
                    )

                    2 -> DashboardFeedAdapter(
                        context,
                        isGuest,
                        getString(R.string.empty_feed_events),
                        getString(R.string.empty_infinite_scroll_events)
                    )

                    3 -> DashboardFeedAdapter(
                        context,
                        isGuest,
                        getString(R.string.empty_feed_jobs),
                        getString(R.string.empty_infinite_scroll_jobs)
                    )

                    4 -> DashboardFeedAdapter(
                        context,
                        isGuest,
                        getString(R.string.empty_feed_documents),
                        getString(R.string.empty_infinite_scroll_documents)
                    )

                    5 -> DashboardFeedAdapter(
                        context,
                        isGuest,
                        getString(R.string.empty_feed_forms),
                        getString(R.string.empty_infinite_scroll_forms)
                    )

                    else -> // all tab
                        DashboardFeedAdapter(
                            context,
                            isGuest,
                            getString(R.string.empty_feed_all),
                            getString(R.string.empty_infinite_scroll_all)
                        )
                }
                // Like buttons are hidden on every tab; like changes reach the fragment through
                // FeedItemActions.onLikeChanged.
                newAdapter.hideLikeButton = true

                val doFetch: Boolean
                if (tabCustomizations != null) {
                    newAdapter.setFeed(tabCustomizations)

                    // Uses the same threshold as applyFeedResponse: 3 or fewer cached items end
                    // paging.
                    if (tabCustomizations.size <= 3) {
                        newAdapter.showEndOfFeed()
                        canLoadMore[position] = false
                    }
                    doFetch = false
                } else {
                    doFetch = true
                }

                // Stored before fetching, so the result delivered later finds this adapter in
                // adapters.
                adapters[position] = newAdapter

                // no cached feed for this tab yet, so load it
                if (doFetch) {
                    swipeRefresh.isRefreshing = true
                    fetchTabFeed(null, position, false)
                }
                adapter = newAdapter
            }

            // A new scroll listener is added each time the page is instantiated, bound to this
            // tab's index and adapter.
            recyclerView.addOnScrollListener(
                FeedScrollListener(
                    recyclerView,
                    this,
                    position,
                    adapter,
                    this@DashboardHomeFragment
                )
            )

            adapter.listener = FeedItemActions(this@DashboardHomeFragment)

            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
                )
            )

            container.addView(view, 0)
            return view
        }

        /**
         * Tears down a page. Its in-flight call is cancelled, and its adapter, view and paging
         * flag are reset. feeds is left alone, so the page is rebuilt from cache unless
         * refreshAllTabs cleared it.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (`object` as? View)?.let { container.removeView(it) }
            feedCalls[position]?.cancel()
            adapters[position] = null
            views[position] = null
            canLoadMore[position] = true
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        /**
         * Clears the liked flag for feedId in every live tab adapter, checking top-level items and
         * the entries of the pinned adapter. In each adapter the search stops at the first match,
         * then moves on to the next adapter.
         */
        fun unlikeFeedItem(feedId: String) {
            for (feedAdapter in adapters) {
                if (feedAdapter != null) {
                    for ((idx, item) in feedAdapter.items.withIndex()) {
                        if (item.dataId == feedId) {
                            item.isLiked = false
                            feedAdapter.notifyItemChanged(idx, Any())
                            break
                        }
                        if (item.isPinned()) {
                            var found = false
                            val pinnedAdapter = feedAdapter.pinnedAdapter
                            if (pinnedAdapter != null) {
                                for ((index, feedItem2) in pinnedAdapter.items.withIndex()) {
                                    if (feedItem2.dataId == feedId) {
                                        feedItem2.isLiked = false
                                        pinnedAdapter.notifyItemChanged(index, Any())
                                        found = true
                                        break
                                    }
                                }
                            }
                            if (found) break
                        }
                    }
                }
            }
        }
    }

    /**
     * Per-RecyclerView scroll listener.
     * Loads the next page once the end of the list is reached.
     */
    private class FeedScrollListener(
        private val recycler: RecyclerView,
        private val pager: FeedPagerAdapter,
        private val tabIndex: Int,
        private val adapterRef: DashboardFeedAdapter,
        private val fragment: DashboardHomeFragment,
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            val lm = recycler.layoutManager as? LinearLayoutManager ?: return
            // Paging only triggers on downward scrolls.
            if (dy <= 0) return

            val first = lm.childCount
            val visible = lm.itemCount
            val itemsBelow = lm.findFirstVisibleItemPosition()

            if (pager.canLoadMore[tabIndex]) {
                // With the names as they stand, the attached child count plus the first visible
                // position reaching the item count means the last item is on screen. For example 5
                // children, first visible 15 and 20 items give 20 >= 20, so the next page is
                // requested.
                if (first + itemsBelow >= visible) {
                    // Cleared before the request so further scroll events do not start duplicate
                    // loads; the result or an error path sets it again.
                    pager.canLoadMore[tabIndex] = false
                    adapterRef.showLoadingMore()

                    val adapter = pager.adapters[tabIndex]
                    // The last item's orderKey is the cursor for the next page, passed as
                    // fetchTabFeed's first argument with append true.
                    adapter?.items?.last()?.orderKey?.let { lastDate ->
                        fragment.fetchTabFeed(lastDate, tabIndex, true)
                    }
                }
            } else if (fragment.userType == UserType.GUEST
                && tabIndex == 0
                && !adapterRef.loadingMore
                && !recyclerView.canScrollVertically(1)
            ) {
                // Guests on tab 0 who reach the bottom after paging stopped see the register
                // dialog once; enabledStates[0] is switched off before it is shown.
                fragment.activity?.let { act ->
                    if (fragment.dialogHelper.value.enabledStates[tabIndex]) {
                        fragment.dialogHelper.value.enabledStates[tabIndex] = false
                        fragment.dialogHelper.value.show(act.supportFragmentManager, null)
                    }
                }
            }
        }
    }

    /** Callbacks from each pager-owned adapter */
    private class FeedItemActions(
        private val fragment: DashboardHomeFragment
    ) : DashboardFeedAdapter.FeedActionListener {
        /**
         * Opens the article viewer for the tapped item's dataId, with a fade transition.
         */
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

        override fun onLikeChanged(feedId: String, isLiked: Boolean) {
            if (isLiked) {
                // isLiked picks likeFeedItem; otherwise dislikeFeedItem runs with the same
                // feedId.
                fragment.likeFeedItem(feedId)
            } else {
                fragment.dislikeFeedItem(feedId)
            }
        }

        override fun onItemLongPress(item: FeedItem2, view: View, rawX: Float, rawY: Float) {
            // A long press shows a live preview at the touch's raw screen coordinates; its
            // listener is an ArticleLaunchListener for this fragment.
            val d = LivePreviewDialog.Companion.newInstance(item, rawX, rawY)
            d.listener = ArticleLaunchListener(fragment)
            d.show(fragment.parentFragmentManager, "live_preview")
        }
    }

}
