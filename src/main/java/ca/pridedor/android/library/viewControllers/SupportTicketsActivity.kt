/*
 * Shows support tickets fetched from the API in a paged, pull-to-refresh list. onCreate reads the
 * user type from shared preferences, wires up the toolbar, the swipe refresh and the RecyclerView,
 * and then calls getData(null) for the first page. getData and getRefreshData share one job: each
 * cancels the previous request, runs a blocking Retrofit call with a bearer token on the IO
 * dispatcher, and then returns to the main thread to update the adapter, show an error dialog, or
 * refresh the token and retry. Scrolling near the bottom fetches the next page, while loadTickets
 * and onActivityResult reload a range of pages through SupportTicketsLoader callbacks, with page
 * and hasMore tracking progress.
 */
package ca.pridedor.android.library.viewControllers

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dashboard.SupportTicketAdapter
import app.zallato.MessageDialog
import app.login.SupportTicketsClickListener
import app.login.SupportTicketsLoader
import app.login.SupportTicketsRefreshListener
import api.ApiService
import api.Networking
import api.RetrofitClient
import ca.pridedor.android.library.databinding.ActivitySupportTicketsBinding
import ca.pridedor.android.library.models.SupportTicket
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import decorations.SpacingItemDecoration
import util.ApiUtils

class SupportTicketsActivity : AppCompatActivity()
{
    private lateinit var binding: ActivitySupportTicketsBinding
    /**
     * Stays 0 until onCreate sets it from preferences; getData and getRefreshData refuse to send
     * requests when it is GUEST.
     */
    private var userType = 0
    /**
     * Index of the last page loaded. INITIAL_INDEX is the first page, which the scroll listener
     * increments before each fetch.
     */
    private var page = 0
    /**
     * Cleared only by appendTickets when a page comes back empty, which stops the scroll listener
     * from requesting more pages.
     */
    private var hasMore = true
    /**
     * The single request in flight. Every new getData or getRefreshData call cancels it first, so
     * only the latest request updates the list.
     */
    private var job: Job? = null
    private lateinit var adapter: SupportTicketAdapter
    /**
     * Not private, so code outside this class can reach the refresh indicator.
     */
    lateinit var swipeRefresh: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Runs before super.onCreate, so Networking is initialised before getData calls
        // Networking.getInstance().
        Networking.init(this)
        super.onCreate(savedInstanceState)
        binding = ActivitySupportTicketsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.navigationBarColor = ContextCompat.getColor(this, R.color.colorArticleBackground)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // A missing preference maps to NONE, and any stored string is handed to
        // ApiUtils.parseUserType.
        val userTypeAsString = sharedPreferences.getString(getString(R.string.shared_preferences_user_type), null)
        userType =
            if (userTypeAsString == null)
            {
                ApiUtils.UserTypes.NONE
            }
            else
            {
                ApiUtils.parseUserType(userTypeAsString)
            }

        swipeRefresh = binding.srlSupportTickets

        binding.supportTicketsToolbar.setShowBackButton(true)

        // Back from the toolbar closes the screen with the same fade animation as the system back
        // button in onBackPressed.
        binding.supportTicketsToolbar.setOnBack {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        swipeRefresh.setOnRefreshListener(SupportTicketsRefreshListener(this))

        val rvSupportTickets = binding.rvSupportTickets
        adapter = SupportTicketAdapter(this)
        adapter.isInitializing = true

        rvSupportTickets.addOnScrollListener(TicketScrollListener(rvSupportTickets, this))
        adapter.listener = SupportTicketsRefreshListener(this)

        rvSupportTickets.setLayoutManager(LinearLayoutManager(this@SupportTicketsActivity, RecyclerView.VERTICAL, false))
        rvSupportTickets.setAdapter(adapter)
        // The three spacings are given in dp and converted to pixels for this screen. At density
        // 2.0 that gives 24, 4 and 120 px.
        rvSupportTickets.addItemDecoration(SpacingItemDecoration(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics).toInt()
        ))

        // The spinner is shown before the first request. getData hides it again when the response
        // arrives or the call throws.
        swipeRefresh.setRefreshing(true)
        getData(null)
    }

    /**
     * A null page loads the first page and replaces the list, and any other value appends to it.
     */
    fun getData(page: Int?)
    {
        if (userType ==ApiUtils.UserTypes.GUEST)
        {
            // Guest users get an exception instead of a request. Nothing here catches it, so it
            // reaches whoever called getData.
            throw Exception(getString(R.string.exception_api_guest))
        }
        else
        {
            val networking = Networking.getInstance()
            val api = RetrofitClient.getRetrofit().create(ApiService::class.java)

            job?.cancel()

            // lifecycleScope ties the request to this activity's lifecycle, and the IO dispatcher
            // keeps the blocking call.execute() off the main thread.
            job = lifecycleScope.launch(Dispatchers.IO)
            {
                val token        = networking.getToken()
                val tokenBearer  = getString(R.string.api_bearer_token, token)
                val call         = api.getSupportTickets(tokenBearer, page)
                // If the call throws, the spinner is stopped and an error dialog is shown on the
                // main thread. The block then yields null, so the elvis return ends the coroutine.
                val response     =
                        try                       { call.execute()                        }
                        catch (e: Exception)      { withContext(Dispatchers.Main) {
                                                        swipeRefresh.setRefreshing(false)
                                                        MessageDialog().apply { setErrorFromException(e) }.show(supportFragmentManager, null)}
                                                    null }
                        ?: return@launch
                // The response is used only when isUnauthorized returns false. A true result skips
                // that branch and falls through to the token refresh below.
                val success      = ApiUtils.isUnauthorized(response, Networking)
                if (!success)
                {
                    withContext(Dispatchers.Main)
                    {
                        swipeRefresh.setRefreshing(false)
                        val body = response.body()
                        if (response.isSuccessful && body != null)
                        {
                            try
                            {
                                // Parsing errors from either method are swallowed, so a bad
                                // payload leaves the list unchanged.
                                if (page == null) setInitialTickets(body) else appendTickets(body)
                            }
                            catch (e: Exception)
                            {
                                // Malformed ticket data is ignored
                            }
                        }
                        else
                        {
                            MessageDialog().apply {
                                setErrorCode(response.code())
                                show(supportFragmentManager, null)
                            }
                        }
                    }
                    return@launch
                }
                // refreshToken runs on the IO dispatcher. A non-null token repeats the same
                // request from the main thread, and null shows the session-expired dialog instead.
                val newToken = networking.refreshToken()
                withContext(Dispatchers.Main)
                {
                    if (newToken != null)
                    {
                        getData(page)
                    }
                    else
                    {
                        MessageDialog().apply {
                            // The click listener gets action code 0 here, while getRefreshData
                            // passes 1.
                            setSessionExpiredAction(SupportTicketsClickListener(this@SupportTicketsActivity, 0))
                        }.show(supportFragmentManager, null)
                    }
                }
            }
        }
    }

    /**
     * Works like getData but hands the parsed body to callback instead of updating the adapter. On
     * success it leaves the spinner alone, so callback is responsible for stopping it.
     */
    private fun getRefreshData(page: Int, callback: (tickets: JsonObject) -> Unit)
    {
        if (userType ==ApiUtils.UserTypes.GUEST)
        {
            throw Exception(getString(R.string.exception_api_guest))
        }
        else
        {
            val networking = Networking.getInstance()
            val api = RetrofitClient.getRetrofit().create(ApiService::class.java)

            // INITIAL_INDEX is sent without a page parameter, matching how getData(null) requests
            // the first page.
            val pageParam = if (page == 0) null else page

            job?.cancel()

            job = lifecycleScope.launch(Dispatchers.IO) {
                val token        = networking.getToken()
                val tokenBearer  = getString(R.string.api_bearer_token, token)
                val call         = api.getSupportTickets(tokenBearer, pageParam)
                val response     =
                    try                       { call.execute()                        }
                    catch (e: Exception)      { withContext(Dispatchers.Main) {
                        swipeRefresh.setRefreshing(false)
                        MessageDialog().apply { setErrorFromException(e) }.show(supportFragmentManager, null)}
                        null }
                        ?: return@launch
                val success      = ApiUtils.isUnauthorized(response, Networking)
                if (!success)
                {
                    withContext(Dispatchers.Main) {
                        val body = response.body()
                        if (response.isSuccessful && body != null) {
                            callback(body)
                        } else {
                            swipeRefresh.setRefreshing(false)
                            MessageDialog().apply {
                                setErrorCode(response.code())
                                show(supportFragmentManager, null)
                            }
                        }
                    }
                    return@launch
                }
                val newToken = networking.refreshToken()
                withContext(Dispatchers.Main) {
                    if (newToken != null) {
                        // The retry keeps the original page and callback, so a reload of several
                        // pages continues where it stopped.
                        getRefreshData(page, callback)
                    } else {
                        MessageDialog().apply {
                            setSessionExpiredAction(SupportTicketsClickListener(this@SupportTicketsActivity, 1))
                        }.show(supportFragmentManager, null)
                    }
                }
            }
        }
    }

    /**
     * Each element of the tickets array is parsed by Gson into a SupportTicket. A missing array
     * gives an empty list, and a reload resets paging to INITIAL_INDEX.
     */
    private fun setInitialTickets(json: JsonObject) {
        val jsonTickets = json.getAsJsonArray("tickets") ?: JsonArray()

        val tickets = arrayListOf<SupportTicket>()
        for (el in jsonTickets) {
            val ticket = Gson().fromJson(el, SupportTicket::class.java)
            tickets.add(ticket)
        }

        adapter.setTickets(tickets)

        this.page       = INITIAL_INDEX
        this.hasMore    = true
    }

    /**
     * A non-empty page replaces the loading row with the new tickets. An empty page marks the end
     * of the list and turns the loading row into an end-of-list row, or adds that row if none was
     * loading.
     */
    private fun appendTickets(json: JsonObject)
    {
        val jsonTickets = json.getAsJsonArray("tickets") ?: JsonArray()

        val newTickets = mutableListOf<SupportTicket>()

        for (el in jsonTickets)
        {
            val ticket = Gson().fromJson(el, SupportTicket::class.java)
            newTickets.add(ticket)
        }

        if (newTickets.isNotEmpty())
        {
            hasMore         = true
            // The adapter's item count at this point is used as the position of the loading row to
            // remove.
            val lastIndex   = adapter.itemCount
            val currentList = adapter.tickets
            val oldSize     = currentList.size

            adapter.isLoading = false
            adapter.removeLoadingItem(lastIndex)

            // The new tickets go straight into the adapter's own list, so only the inserted range
            // needs notifying. For example, 10 existing and 5 new tickets give
            // notifyItemRangeInserted(10, 5).
            currentList.addAll(newTickets)

            adapter.notifyItemRangeInserted(oldSize, newTickets.size)
        }
        else
        {
            hasMore                 = false
            adapter.isEndOfList     = true
            val currentList         = adapter.tickets
            val oldSize             = currentList.size

            if (adapter.isLoading)
            {
                adapter.isLoading = false
                adapter.changeLoadingToEndOfList(oldSize)
            }
            else
            {
                adapter.addEndOfListItem(oldSize)
            }
        }
    }

    /**
     * Fetches pages from startPage to endPage into currentArticles, with SupportTicketsLoader as
     * the callback. Once startPage passes endPage, the gathered list replaces the adapter's
     * content and the spinner stops.
     */
    fun loadTickets(
        currentArticles: ArrayList<SupportTicket>,
        startPage: Int,
        endPage: Int)
    {
        if (!swipeRefresh.isRefreshing)
        {
            swipeRefresh.setRefreshing(true)
        }

        if (startPage > endPage)
        {
            this.adapter.setTickets(currentArticles)
            swipeRefresh.setRefreshing(false)
            return
        }

        getRefreshData(startPage, SupportTicketsLoader(
                startPage,
                endPage,
                this,
                currentArticles)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reloads every page from INITIAL_INDEX up to the current page into a fresh list.
        if (requestCode == 1)
        {
            this.loadTickets(
               arrayListOf(),
                INITIAL_INDEX,
                this.page
            )
        }
        if (requestCode == 1)
        {
            // The postfix decrement returns the old value, so end keeps the current page while
            // page drops by one. For example, with page 3 and hasMore false, end is 3, page
            // becomes 2 and hasMore is true again.
            val end = if (hasMore) this.page else { this.hasMore = true; this.page-- }
            this.loadTickets(
                arrayListOf(),
                INITIAL_INDEX,
                end
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * As a nested class it can read the activity's private fields (page, hasMore, job, adapter,
     * binding) and call getRefreshData.
     */
    class TicketScrollListener(
        private val view: RecyclerView,
        private val activity: SupportTicketsActivity
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (view.layoutManager !is LinearLayoutManager) return
            val layoutManager = view.layoutManager as LinearLayoutManager

            if (dy > 0) { // Scrolling down
                val visibleItemCount = layoutManager.childCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                val totalItemCount   = layoutManager.itemCount

                // Fires once the last item is on screen. For example, with the first visible item
                // at position 15, 5 children and 20 items in total, 15 + 5 >= 20 triggers a fetch.
                if (activity.hasMore && (pastVisibleItems + visibleItemCount) >= totalItemCount) {
                    // Posting defers the request until the current scroll callback has returned.
                    activity.binding.rvSupportTickets.post {
                        // A request already in flight is left to finish before the next page.
                        if (activity.job?.isActive == true) return@post
                        // page is the last page shown, so it is raised first: the request and the
                        // loader both get the next one. With page 2, this fetches page 3 and builds
                        // the loader with (3, 3).
                        activity.getRefreshData(++activity.page, SupportTicketsLoader(activity.page, activity.page, activity,
                            activity.adapter.tickets)
                        )
                    }
                }
            }
        }
    }

    companion object
    {
        // The first page's index. getRefreshData sends it as no page parameter.
        const val INITIAL_INDEX = 0
    }
}
