/*
 * Shows one support ticket with its nested comment thread, lets the user post a top-level comment
 * or a reply to a chosen comment, and keeps the list current. onCreate takes the ticket from a
 * parcelable extra, or builds one from just an id when opened from a notification. getTicket then
 * loads the full ticket into mTicket, and refreshCommentList flattens the reply tree into (depth,
 * comment) pairs for the adapter. sendComment, sendReply and getTicket each run their request on
 * the IO dispatcher and switch to the main thread for UI. After an unauthorized response that
 * yields a refreshed token, they call themselves again. The broadcast receiver is registered in
 * onStart and unregistered in onStop, so notification-driven refreshes arrive only between those
 * calls.
 */
package ca.pridedor.android.library.viewControllers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiService
import api.Networking
import api.ResultCodes
import api.RetrofitClient
import app.dashboard.SupportTicketDetailAdapter
import app.zallato.LoadingDialog
import app.zallato.MessageDialog
import app.forms.parseErrorBody
import app.forms.parseErrorBody2
import app.forms.setOnClickListenerDebounced
import app.login.CommentSentDispatcher
import app.login.ReplySentDispatcher
import app.login.SupportTicketDetailClickListener
import app.login.SupportTicketDetailRefreshListener
import app.recycler.OverscrollEffectFactory
import decorations.SpacingItemDecoration
import util.ApiUtils
import ca.pridedor.android.library.customViews.MyLinearLayoutManager
import ca.pridedor.android.library.databinding.ActivitySupportTicketDetailBinding
import ca.pridedor.android.library.models.SupportTicket
import ca.pridedor.android.library.models.SupportTicketComment
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The second argument of SupportTicketDetailClickListener selects which dialog action it performs.
class SupportTicketDetailActivity : AppCompatActivity() {
    lateinit var binding: ActivitySupportTicketDetailBinding
    lateinit var adapter: SupportTicketDetailAdapter
    /**
     * Kept as a field so confirmDiscardReply can turn scrolling off while its dialog is up, and
     * refreshCommentList can jump to a target comment.
     */
    lateinit var rvLayoutManager: MyLinearLayoutManager
    /**
     * Set in onCreate before any other use. getTicket replaces it after each successful load, and
     * onNewIntent replaces it when a different ticket id arrives. Its id goes into every request
     * and every receiver check.
     */
    private lateinit var mTicket: SupportTicket
    /**
     * Comes from shared preferences and defaults to REGISTERED when nothing is stored. GUEST makes
     * sendComment, sendReply and getTicket throw before any request is made.
     */
    private var userType = 0
    /**
     * Shown for a notification launch and by the send methods. Each request dismisses it when it
     * finishes or fails.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Non-null puts the input in reply mode for that comment id; null means the next send is a new
     * top-level comment.
     */
    @JvmField var replyCommentId: String? = null
    /**
     * A one-shot scroll target. refreshCommentList reads it and then clears it.
     */
    private var scrollToCommentId: String? = null
    private val notificationReceiver = NotificationReceiver()
    /**
     * This class only ever sets it to true, in confirmExit and confirmDiscardReply. While it is
     * true, further calls to either method return without opening a second dialog.
     */
    @JvmField var isDiscardDialogShowing = false

    companion object {
        /**
         * Depth-first, pre-order walk: each comment is added before its replies, and depth grows
         * by one per level. Example: A with replies B (which has reply C) and D gives (0,A),
         * (1,B), (2,C), (1,D).
         */
        private fun flattenComments(
            depth: Int,
            comment: SupportTicketComment,
            output: ArrayList<Pair<Int, SupportTicketComment>>,
        ) {
            output.add(Pair(depth, comment))

            for (reply in comment.replies) {
                flattenComments(depth + 1, reply, output)
            }
        }
    }
    /**
     * An inner class, so it can read mTicket and scrollToCommentId and call getTicket on the
     * current activity.
     */
    private inner class NotificationReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return

            // Extract values from intent
            val notificationId = intent.getIntExtra("broadcastNotificationId", -1)
            val ticketId = intent.getStringExtra("ticketId")
            val commentId = intent.getStringExtra("commentId")

            // -1 is the default when the extra is missing, so broadcasts without a notification id
            // are ignored.
            if (notificationId == -1) return

            // Broadcasts for any other ticket are ignored, and their notifications are left in
            // place.
            if (ticketId != mTicket.id) return

            // Without a comment id, any earlier scroll target is kept.
            if (commentId != null) {
                scrollToCommentId = commentId
            }

            // The notification is cancelled because the ticket it refers to is already on screen.
            NotificationManagerCompat.from(context).cancel(notificationId)

            // The spinner is turned on before reloading. getTicket turns it off on every path that
            // does not retry.
            binding.srlSupportTicket.isRefreshing = true

            getTicket {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Networking is set up first, ahead of the getInstance calls made later by the request
        // methods.
        Networking.init(this)
        super.onCreate(savedInstanceState)
        binding = ActivitySupportTicketDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorMenuBackground))

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        userType = sharedPrefs.getString(getString(R.string.shared_preferences_user_type), null)?.let {
            ApiUtils.parseUserType(it)
        } ?: ApiUtils.UserTypes.REGISTERED

        // A notification launch only knows the ticket id. A placeholder ticket with null fields is
        // used, and a loading dialog stays up until getTicket replaces the placeholder.
        val ticketTmp = if (intent.getBooleanExtra("notification", false)) {
            loadingDialog = LoadingDialog().also { it.show(supportFragmentManager, null) }
            val ticketId = intent.getStringExtra("ticketId")
            scrollToCommentId = intent.getStringExtra("commentId")
            SupportTicket(ticketId, null, null, null, null, null)
        } else {
            intent.getParcelableExtra<SupportTicket>("extra_support_ticket")
        }

        // Without a ticket the activity finishes and returns, because the rest of setup reads
        // mTicket.
        ticketTmp?.let { tkt ->
            mTicket = tkt
        } ?: run {
            finish()
            return
        }

        binding.toolbar.setShowBackButton(true)
        binding.toolbar.setOnBack {
            confirmExit()
        }

        binding.srlSupportTicket.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            getTicket {}
        })

        binding.rvSupportTicket.let { rv ->
            adapter = SupportTicketDetailAdapter(this@SupportTicketDetailActivity, mTicket)
            adapter.replyListener = SupportTicketDetailRefreshListener(this@SupportTicketDetailActivity)
            rvLayoutManager = MyLinearLayoutManager(this@SupportTicketDetailActivity, RecyclerView.VERTICAL, false)
            rv.layoutManager = rvLayoutManager
            rv.adapter = adapter

            // Converts 106 dp to pixels for the decoration. For example, at a density of 2.0 this
            // gives 212 px.
            val bottomPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 106F, resources.displayMetrics).toInt()
            rv.addItemDecoration(SpacingItemDecoration(0, 0, bottomPadding))

            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // 1 is RecyclerView.SCROLL_STATE_DRAGGING. When a drag starts outside reply
                    // mode, the keyboard is hidden. In reply mode with text typed, the user is
                    // asked to discard it; with blank text, reply mode is left silently.
                    if (newState == 1) {
                        if (replyCommentId == null) {
                            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow((currentFocus?:View(this@SupportTicketDetailActivity)).windowToken, 0)
                        } else if (binding.etSupportTicket.text.trim().isNotEmpty()) {
                            confirmDiscardReply()
                        } else {
                            resetReplyInput()
                        }
                    }
                }
            })

            // Overscrolling the list triggers the same refresh listener the adapter uses for
            // replies.
            rv.edgeEffectFactory = OverscrollEffectFactory().apply {
                setOverscrollRefreshListener(SupportTicketDetailRefreshListener(this@SupportTicketDetailActivity))
            }
        }

        // Fills the list from the ticket at hand (parcel data or the empty placeholder) before the
        // network result arrives.
        refreshCommentList()

        // Blank or whitespace-only text is ignored. In reply mode, the parent path is the target's
        // parents plus its own id: replying to "c3" whose parents are ["c1"] sends ["c1","c3"]. If
        // findComment no longer finds the id, nothing is sent.
        binding.tvSupportTicketSend.setOnClickListenerDebounced {
            val msg = binding.etSupportTicket.text.toString()
            if (msg.trim().isEmpty()) return@setOnClickListenerDebounced

            val replyId = replyCommentId
            if (replyId == null) {
                sendComment(msg, CommentSentDispatcher(this@SupportTicketDetailActivity))
            } else {
                SupportTicketComment.findComment(replyId, mTicket.comments)?.let { comment ->
                    sendReply(
                        msg,
                        ArrayList(comment.parents).apply { add(comment.id) },
                        ReplySentDispatcher(this@SupportTicketDetailActivity)
                    )
                }
            }
        }

        // Starts the first load of the full ticket with the spinner showing.
        binding.srlSupportTicket.isRefreshing = true

        getTicket {}
    }

    override fun onStart() {
        super.onStart()
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, notificationReceiver, IntentFilter("ca.pridedor.android.library.broadcast.SUPPORT_NOTIFICATION"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * With unsent text, a confirmation dialog is shown, worded for a comment or a reply depending
     * on replyCommentId. With blank text, the activity finishes right away with a fade.
     */
    fun confirmExit() {
        if (binding.etSupportTicket.text.trim().isNotEmpty()) {
            if (isDiscardDialogShowing) return

            isDiscardDialogShowing = true
            val message = if (replyCommentId == null) R.string.alert_message_support_ticket_discard_comment else R.string.alert_message_support_ticket_discard_reply
            MessageDialog().apply {
                setTitleRes(message)
                setCancelable(false)
                setNegativeButton(R.string.button_cancel, SupportTicketDetailClickListener(this@SupportTicketDetailActivity, 0))
                positiveTextRes = R.string.button_yes
                positiveListener = SupportTicketDetailClickListener(this@SupportTicketDetailActivity, 1)
                show(supportFragmentManager, null)
            }
        } else {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Scrolling is disabled while this dialog is up, so further drags cannot call the scroll
     * listener again.
     */
    fun confirmDiscardReply() {
        if (isDiscardDialogShowing) return

        isDiscardDialogShowing = true
        rvLayoutManager.setScrollEnabled(false)
        MessageDialog().apply {
            setTitleRes(R.string.alert_message_support_ticket_discard_reply)
            setCancelable(false)
            setNegativeButton(R.string.button_cancel, SupportTicketDetailClickListener(this@SupportTicketDetailActivity, 3))
            positiveTextRes = R.string.button_yes
            positiveListener = SupportTicketDetailClickListener(this@SupportTicketDetailActivity, 2)
            show(supportFragmentManager, null)
        }
    }

    /**
     * A different ticket id swaps in a placeholder and ignores the comment id. The same ticket
     * only records the comment to scroll to. Both cases reload.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        val ticketId = intent.getStringExtra("ticketId")
        val commentId = intent.getStringExtra("commentId")
        if (ticketId != mTicket.id) {
            mTicket = SupportTicket(ticketId, null, null, null, null, null)
        } else if (commentId != null) {
            scrollToCommentId = commentId
        }

        binding.srlSupportTicket.isRefreshing = true
        getTicket {}
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart.
        unregisterReceiver(notificationReceiver)
    }

    /**
     * Rebuilds the whole adapter list from mTicket, so a full data-set change is reported instead
     * of item-level updates.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshCommentList() {
        val comments = ArrayList<Pair<Int, SupportTicketComment>>()

        mTicket.comments.forEach {
            flattenComments(0, it, comments)
        }

        // Selection is cleared first because item positions may no longer match the new list.
        adapter.clearSelection()

        adapter.items.run {
            if (isNotEmpty()) clear()
            addAll(comments)
        }

        adapter.notifyDataSetChanged()

        // The target is cleared even when no comment matches, so a stale id does not cause a jump
        // after a later refresh.
        if (scrollToCommentId != null && comments.isNotEmpty()) {
            val i = comments.indexOfFirst { it.second.id == scrollToCommentId }
            // The adapter position is one past the index in comments. For example, the third
            // comment (index 2) is scrolled to position 3 at the top edge.
            if (i >= 0) rvLayoutManager.scrollToPositionWithOffset(i + 1, 0)
            scrollToCommentId = null
        }

        // For a "CLOSED" ticket the input card is hidden, so no further comments or replies can be
        // sent.
        if (mTicket.status == "CLOSED")
            binding.cvSupportTicket.visibility = View.GONE
        else
            binding.cvSupportTicket.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Returns the input to top-level comment mode: the reply target is dropped, the keyboard is
     * hidden, the hint is restored, the text is cleared and the adapter selection is removed.
     */
    fun resetReplyInput() {
        replyCommentId = null
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow((currentFocus?:View(this)).windowToken, 0)
        binding.etSupportTicket.setHint(getString(R.string.label_hint_support_ticket_comment))
        binding.etSupportTicket.setText("")
        adapter.clearSelection()
    }

    /**
     * A guest throws before any dialog appears. A new loading dialog is created only if none is
     * already showing, so a retry after a token refresh reuses the open one.
     */
    fun sendComment(message: String, callback: Function0<Unit>) {
        if (userType == ApiUtils.UserTypes.GUEST)
            throw Exception(getString(R.string.exception_api_guest))
        if (loadingDialog?.isDialogShowing() != true)
            loadingDialog = LoadingDialog().also { it.show(supportFragmentManager, null) }

        val json = JsonObject()
        json.addProperty("message", message)

        val networking = Networking.getInstance()
        val client = RetrofitClient.getRetrofit().create(ApiService::class.java)

        lifecycleScope.launch(Dispatchers.IO) {
            // The token is read on each attempt, so a retry after refreshToken sends the new one.
            val bearerToken = getString(R.string.api_bearer_token, networking.getToken())

            val res = try { client.commentOnSupportTicket(bearerToken, mTicket.id, json).execute() }
            catch(e: Exception) {
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    MessageDialog().apply {
                        setErrorFromException(e)
                        show(supportFragmentManager, null)
                    }
                }
                null
            }?: return@launch

            // refreshToken runs on the IO thread. On the main thread, a token leads to a full
            // retry with the same message and callback; no token shows the session-expired dialog.
            if (ApiUtils.isUnauthorized(res, Networking)) {
                val token = networking.refreshToken()

                withContext(Dispatchers.Main) {
                    if (token != null) {
                        sendComment(message, callback)
                    } else {
                        MessageDialog().apply {
                            setSessionExpiredAction(SupportTicketDetailClickListener(this@SupportTicketDetailActivity, 5))
                            show(supportFragmentManager, null)
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    // NOT_FOUND reloads the ticket instead of showing an error. Any other
                    // non-success code shows the error parsed from the response body.
                    when(Networking.mapStatusCode(res.code())) {
                        ResultCodes.SUCCESS -> {
                            binding.etSupportTicket.setText("")
                            callback()
                        }

                        ResultCodes.NOT_FOUND -> {
                            getTicket {}
                        }

                        else -> {
                            MessageDialog().apply {
                                setErrorFromJson(res.parseErrorBody2(), res.code())
                                show(supportFragmentManager, null)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like sendComment, but also sends the parent path as a JSON array under "parents", and
     * on success leaves reply mode before calling the callback.
     */
    fun sendReply(message: String, parentIds: ArrayList<String>, callback: Function0<Unit>) {
        if (userType == ApiUtils.UserTypes.GUEST)
            throw Exception(getString(R.string.exception_api_guest))
        if (loadingDialog?.isDialogShowing() != true)
            loadingDialog = LoadingDialog().also { it.show(supportFragmentManager, null) }

        val json = JsonObject()
        json.addProperty("message", message)
        json.add("parents", Gson().toJsonTree(parentIds))

        val client = RetrofitClient.getRetrofit().create(ApiService::class.java)
        val networking = Networking.getInstance()

        lifecycleScope.launch(Dispatchers.IO) {
            val bearerToken = getString(R.string.api_bearer_token, networking.getToken())

            // Exceptions from the call close the loading dialog, show the error, and end the
            // coroutine with no result.
            val res = try { client.replyToSupportTicket(bearerToken, mTicket.id, json).execute() }
            catch(e: Exception) {
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    MessageDialog().apply {
                        setErrorFromException(e)
                        show(supportFragmentManager, null)
                    }
                }
                null
            }?: return@launch

            if (ApiUtils.isUnauthorized(res, Networking)) {
                val token = networking.refreshToken()

                withContext(Dispatchers.Main) {
                    if (token != null) {
                        sendReply(message, parentIds, callback)
                    } else {
                        MessageDialog().apply {
                            // On session expiry this dialog gets its own action code (6), distinct
                            // from the ones sendComment (5) and getTicket (4) pass.
                            setSessionExpiredAction(SupportTicketDetailClickListener(this@SupportTicketDetailActivity, 6))
                            show(supportFragmentManager, null)
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    when(Networking.mapStatusCode(res.code())) {
                        ResultCodes.SUCCESS -> {
                            binding.etSupportTicket.setText("")
                            resetReplyInput()
                            replyCommentId = null
                            callback()
                        }

                        ResultCodes.NOT_FOUND -> {
                            getTicket {}
                        }

                        else -> {
                            MessageDialog().apply {
                                setErrorFromJson(res.parseErrorBody2(), res.code())
                                show(supportFragmentManager, null)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the full ticket, replaces mTicket and the adapter's copy, rebuilds the list, and then
     * calls callback only on success. It never shows a loading dialog itself, but it dismisses one
     * if it exists.
     */
    fun getTicket(callback: Function0<Unit>) {
        if (userType == ApiUtils.UserTypes.GUEST)
            throw Exception(getString(R.string.exception_api_guest))

        val networking = Networking.getInstance()
        val client = RetrofitClient.getRetrofit().create(ApiService::class.java)

        lifecycleScope.launch(Dispatchers.IO) {
            val bearerToken = getString(R.string.api_bearer_token, networking.getToken())

            val res = try { client.getSupportTicket(bearerToken, mTicket.id).execute() }
            catch(e: Exception) {
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    binding.srlSupportTicket.isRefreshing = false
                    MessageDialog().apply {
                        setErrorFromException(e)
                        show(supportFragmentManager, null)
                    }
                }
                null
            }?: return@launch

            if (ApiUtils.isUnauthorized(res, Networking)) {
                val token = networking.refreshToken()

                withContext(Dispatchers.Main) {
                    if (token != null) {
                        getTicket(callback)
                    } else {
                        binding.srlSupportTicket.isRefreshing = false
                        MessageDialog().apply {
                            setSessionExpiredAction(SupportTicketDetailClickListener(this@SupportTicketDetailActivity, 4))
                            show(supportFragmentManager, null)
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    binding.srlSupportTicket.isRefreshing = false

                    val body = res.body()

                    if (res.isSuccessful && body != null) {
                        // If the body has no "data" object, an empty object is parsed, which gives
                        // a SupportTicket with default field values.
                        mTicket = Gson().fromJson(body.getAsJsonObject("data")?:JsonObject(), SupportTicket::class.java)
                        adapter.clearSelection()
                        adapter.mTicket = mTicket
                        // Item 0 is refreshed because the adapter's ticket changed;
                        // refreshCommentList then rebuilds the comment rows.
                        adapter.notifyItemChanged(0)
                        refreshCommentList()
                        callback()
                    } else {
                        MessageDialog().apply {
                            setErrorFromJson(res.parseErrorBody(), res.code())
                            show(supportFragmentManager, null)
                        }
                    }
                }
            }
        }
    }
}
