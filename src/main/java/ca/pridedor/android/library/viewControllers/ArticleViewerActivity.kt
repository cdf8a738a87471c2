/*
 * Displays one feed item, which comes either as a parcelable extra or from a server fetch by id,
 * by filling the header views and adding a fragment chosen by the item's type into
 * fragment_controller. onCreate picks the source. fetchPostData runs a blocking Retrofit call on
 * the IO dispatcher inside lifecycleScope and re-runs itself after a token refresh when the
 * response is unauthorized. On the main thread it parses the body through applyFeedJson into the
 * feed field, which calls populateViews, and then runs the caller's callback. The feed field must
 * be set before populateViews, sendAnalytics, onApprove or a granted calendar permission read it.
 * Calendar permission runs from requestCalendarPermission to onRequestPermissionsResult under
 * request code 2.
 */
package ca.pridedor.android.library.viewControllers

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import api.ApiService
import api.Networking
import api.ResultCodes
import api.RetrofitClient
import ca.pridedor.android.library.customViews.Toolbar
import ca.pridedor.android.library.databinding.ActivityArticleViewerBinding
import ca.pridedor.android.library.models.Feed
import ca.pridedor.android.library.models.database.FormDatabase
import ca.pridedor.android.library.models.FeedKt
import ca.pridedor.android.mgbhlmfn.R
import app.login.ArticleViewerClickListener
import app.login.ArticleViewerDismissCallback
import app.login.ArticleViewerTask
import app.login.AttachmentOpenListener
import app.login.CalendarPermissionListener
import app.login.FormStatusLoader
import app.login.ReturnResultClickListener
import app.login.SendNotificationAnalytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.zallato.LoadingDialog
import app.zallato.MessageDialog
import app.dashboard2.ApprovalFragment
import app.dashboard2.EventsViewerFragment
import app.dashboard2.FormsViewerFragment
import app.dashboard2.JobsViewerFragment
import app.dashboard2.NewsViewerFragment
import app.dashboard2.PdfViewerFragment
import helpers.formDatabaseBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import app.forms.SessionPrefs
import app.forms.parseErrorBody
import kotlin.concurrent.thread
import util.ApiUtils

/**
 * Implements PdfViewerFragment.ApprovalListener so a document's fragment can call onApprove on
 * this activity.
 */
class ArticleViewerActivity : AppCompatActivity(), PdfViewerFragment.ApprovalListener {
    lateinit var bindind: ActivityArticleViewerBinding
    /**
     * Set to the same object as bindind in onCreate, so either name reaches the same views.
     */
    lateinit var binding: ActivityArticleViewerBinding

    /**
     * Set either from the extra_article parcelable or by applyFeedJson after a fetch; reading it
     * before either has run throws UninitializedPropertyAccessException.
     */
    lateinit var feed: Feed
    /**
     * Held so that fetchPostData can skip showing a second dialog while one is up, and can dismiss
     * it when the response or failure arrives.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Networking is initialised with this context before super.onCreate and before the
        // getInstance calls made later in this activity.
        Networking.init(this)
        super.onCreate(savedInstanceState)
        bindind = ActivityArticleViewerBinding.inflate(layoutInflater)
        binding = bindind
        setContentView(bindind.root)
        window?.navigationBarColor = ContextCompat.getColor(this, R.color.colorMainBackground)

        // Check if we have the article or if we need to fetch it.
        val fromNotification: Boolean = intent.getBooleanExtra("notification", false)
        val articleId: String? = intent.getStringExtra("extra_data_id")

        // The toolbar's back button follows the same rule as onBackPressed: it defers to the
        // activity when the approval fragment is on screen and otherwise finishes with a fade.
        bindind.toolbar.setShowBackButton(true)
        bindind.toolbar.setToolbarBackListener(object : Toolbar.ToolbarBackListener {
            override fun onBackPressed() {
                if (supportFragmentManager.findFragmentByTag("approval") != null) {
                    this@ArticleViewerActivity.onBackPressed()
                } else {
                    finish()
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }
        })
        // Three sources are tried in order, and each one that succeeds returns early. A
        // notification without feedItemId is not sent on to the articleId branch even when
        // extra_data_id is set; it drops to the toast and finish below, as does a missing
        // parcelable.
        if (fromNotification) {
            val notificationId: String? = intent.getStringExtra("notificationId")
            val feedItemId: String? = intent.getStringExtra("feedItemId")
            intent.getStringExtra("type")
            if (feedItemId != null) {
                // Keeps the screen on while the item loads. The flag is cleared once the fetch
                // finishes, whether it succeeds or fails.
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // This callback runs only after a successful response has been parsed and shown,
                // so the notification is marked read only once the item has displayed.
                fetchPostData(feedItemId) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    notificationId?.let { markNotificationRead(this, it) }
                }
                // Returning keeps the activity open while the fetch is in flight; without it the
                // toast and finish below would close it at once.
                return
            }
        } else if (!articleId.isNullOrEmpty()) {
            // Article needs to be retrieved from the server
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            fetchPostData(articleId) {
                // After the data is retrieved, send off the analytics
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // sendAnalytics reads feed.id, which is safe here because applyFeedJson sets feed
                // before fetchPostData calls this callback.
                sendAnalytics()
            }
            return
        } else {
            // Pass in feed item
            intent.getParcelableExtra<Feed>("extra_article")?.let { feedItem ->
                feed = feedItem
                populateViews()
                sendAnalytics()
                // Because let is inline, this return leaves onCreate itself, skipping the error
                // toast.
                return
            }
        }
        // Reached only when no branch above returned, meaning there was no id to fetch and no item
        // to show.
        Toast.makeText(this, R.string.toast_error_fetching_info, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Fetches the post data from the server for the given post id.
     *
     * @param feedId The id of the feed item to be fetched.
     * @param callback Called once the feed item has been received and displayed.
     */
    private fun fetchPostData(
        feedId: String,
        callback: () -> Unit) {
        // If the loadingDialog isn't already showing, show it
        if ((loadingDialog == null || loadingDialog?.isDialogShowing() == false) && !supportFragmentManager.isStateSaved) {
            // The isStateSaved check skips showing the dialog after the fragment manager has saved
            // its state, where the commit inside show would throw IllegalStateException.
            loadingDialog = LoadingDialog()
            loadingDialog?.show(supportFragmentManager, "loading")
        }

        val networking = Networking.getInstance()
        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing preference gives NONE, which takes the non-guest endpoint below; only a value
        // that parses to GUEST uses the open endpoint.
        val userType = sharedPreferences.getString(getString(R.string.shared_preferences_user_type), null)
            ?.let { ApiUtils.parseUserType(it) } ?: ApiUtils.UserTypes.NONE

        // execute blocks, so it runs on IO. Every dialog, window flag and view change is switched
        // to Main with withContext, and lifecycleScope cancels the work when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val call: Call<JsonObject> = if (userType == ApiUtils.UserTypes.GUEST) {
                apiService.getOpenFeedItem(getString(R.string.api_bearer_token, networking.getToken()),
                    feedId)
            } else {
                apiService.getFeedItem(getString(R.string.api_bearer_token, networking.getToken()),
                    feedId)
            }
            // execute throws on transport failures such as no connection; HTTP error statuses do
            // not throw and are handled by status code further down. After the error dialog is
            // shown the block yields null, and the elvis ends the coroutine.
            val response: Response<JsonObject> = try {
                call.execute()
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismissWithFade()
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    with(MessageDialog()) {
                        setErrorFromException(e)
                        positiveListener = ArticleViewerClickListener(this@ArticleViewerActivity, 6)
                        show(supportFragmentManager, null)
                    }
                }
                null
            } ?: return@launch

            // If the token has expired, refresh it and try again
            if (ApiUtils.isUnauthorized(response, Networking)) {
                val status = networking.refreshToken()
                withContext(Dispatchers.Main) {
                    if (status != null) {
                        fetchPostData(feedId, callback)
                    } else {
                        // Show error dialog and quit
                        with(MessageDialog()) {
                            setSessionExpiredAction(ArticleViewerClickListener(this@ArticleViewerActivity, 4))
                            show(supportFragmentManager, null)
                        }
                    }
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                loadingDialog?.dismissWithFade()
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // The raw HTTP code is mapped to ResultCodes, so success, not-found and every
                // other status each get their own dialog path.
                when (Networking.mapStatusCode(response.code())) {
                    // Success
                    ResultCodes.SUCCESS -> {
                        try {
                            // A null body becomes an empty JsonObject, which has no feedItem key.
                            // applyFeedJson then throws, and that lands in the catch below with
                            // error code 10, as does any exception from populateViews or the
                            // callback.
                            applyFeedJson(this@ArticleViewerActivity, response.body() ?: JsonObject())
                            callback()
                        } catch (e: Exception) {
                            with(MessageDialog()) {
                                setErrorCode(10)
                                positiveListener = ArticleViewerClickListener(this@ArticleViewerActivity, 5)
                                show(supportFragmentManager, null)
                            }
                        }
                    }
                    ResultCodes.NOT_FOUND -> {
                        // The feed item has been removed
                        with(MessageDialog()) {
                            // Not cancelable, so the dialog can be left only through its positive
                            // button and that button's listener.
                            isCancelable = false
                            setTitleRes(R.string.alert_message_liked_feed_removed)
                            positiveTextRes = R.string.alert_button_ok
                            positiveListener = ReturnResultClickListener(this@ArticleViewerActivity, feedId, 0)
                            isCancelable = false
                            show(supportFragmentManager, null)
                        }
                    }
                    else -> {
                        with(MessageDialog()) {
                            // Any other status shows the server's parsed error body together with
                            // the HTTP code.
                            setErrorFromJsonWithAction(parseErrorBody(response), response.code(),
                                ReturnResultClickListener(this@ArticleViewerActivity, feedId, 1))
                            show(supportFragmentManager, null)
                        }
                    }
                }
            }
        }
    }

    /** Reads the feed item from the given JSON into the feed field and displays it. */
    private fun applyFeedJson(activity: ArticleViewerActivity, jsonObj: JsonObject) {
        // getAsJsonObject returns null when the key is absent, and this turns that case into an
        // exception for the caller's catch. A feedItem that is present but not an object makes
        // Gson throw ClassCastException instead.
        val feedJson = jsonObj.getAsJsonObject("feedItem") ?: throw Exception()
        val feedItem = Gson().fromJson(feedJson, Feed::class.java)
        // The activity is passed in rather than taken from this; the only caller here passes this
        // activity.
        activity.feed = feedItem
        activity.populateViews()
    }

    /** Set all the displayable data */
    private fun populateViews(): Unit = with(bindind) {
        vDot.visibility = View.VISIBLE
        articleType.text = feed.getHumanReadableType(resources)
        if (feed.publishedOn.isNotEmpty()) {
            val dateString: String = feed.publishedOn
            // The pattern matches ISO 8601 timestamps with milliseconds and a literal 'Z'. Because
            // the Z is quoted it is not read as a zone, so the UTC zone set on the next line
            // supplies it. A string that does not match makes parse throw ParseException out of
            // this method.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date: Date = (simpleDateFormat.parse(dateString)) ?: Date()

            // The flags value 0 sets minimum resolution, so the span shows the natural unit, such
            // as a number of minutes or hours ago, abbreviated, inside the label_posted_date
            // string.
            articleDate.text =
                getString(R.string.label_posted_date, DateUtils.getRelativeTimeSpanString(
                    date.time, System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_ALL))
        } else {
            articleDate.text = "-"
        }

        articleHeadline.text = feed.headline
        // Only the empty case changes visibility; a non-empty tagline relies on the view being
        // visible by default.
        if (feed.tagline.isEmpty()) {
            articleTagLine.visibility = View.GONE
        } else {
            articleTagLine.text = feed.tagline
        }

        // Each branch adds its fragment to fragment_controller with add rather than replace, and
        // commit runs asynchronously, so the fragment attaches after this method returns.
        when (feed.feedItemType) {
            Feed.FeedItemType.JOB -> {
                with (supportFragmentManager.beginTransaction()) {
                    val frag = JobsViewerFragment().apply {
                        arguments = Bundle().apply { putParcelable("feed", this@ArticleViewerActivity.feed) }
                        // Jobs and events both set calendarListener, but with different classes:
                        // jobs get CalendarPermissionListener and events get
                        // ArticleViewerDismissCallback.
                        calendarListener = CalendarPermissionListener(this@ArticleViewerActivity)
                    }
                    setReorderingAllowed(true)
                    add(R.id.fragment_controller, frag)
                    commit()
                }
            }

            Feed.FeedItemType.NEWS -> {
                with (supportFragmentManager.beginTransaction()) {
                    val frag = NewsViewerFragment().apply {
                        arguments = Bundle().apply { putParcelable("feed", feed) }
                    }
                    setReorderingAllowed(true)
                    add(R.id.fragment_controller, frag)
                    commit()
                }
            }

            Feed.FeedItemType.EVENTS -> {
                with (supportFragmentManager.beginTransaction()) {
                    val frag = EventsViewerFragment().apply {
                        arguments = Bundle().apply { putParcelable("feed", this@ArticleViewerActivity.feed) }
                        calendarListener = ArticleViewerDismissCallback(this@ArticleViewerActivity)
                    }
                    setReorderingAllowed(true)
                    add(R.id.fragment_controller, frag)
                    commit()
                }
            }

            Feed.FeedItemType.DOCUMENT -> {
                with (supportFragmentManager.beginTransaction()) {
                    val frag = PdfViewerFragment().apply {
                        arguments = Bundle().apply { putParcelable("feed", feed) }
                    }
                    setReorderingAllowed(true)
                    add(R.id.fragment_controller, frag)
                    commit()

                    // Only documents show the print button, and its menu listener is tied to the
                    // PdfViewerFragment instance just added.
                    bindind.toolbar.setShowPrintButton(true)
                    bindind.toolbar.setToolbarMenuListener(AttachmentOpenListener(frag))
                }
            }

            Feed.FeedItemType.FORM -> {
                with (supportFragmentManager.beginTransaction()) {
                    // If form result was passed to the bundle
                    val frag = FormsViewerFragment()

                    // A form result passed to this activity is forwarded to the fragment under
                    // "result"; a null extra value becomes an empty string.
                    if (intent.hasExtra("extra_form_result")) {
                        frag.arguments = Bundle().apply {
                            putParcelable("feed", feed)
                            putString("result", intent.getStringExtra("extra_form_result") ?: "")
                        }
                    } else {
                        frag.arguments = Bundle().apply {
                            putParcelable("feed", feed)
                        }
                    }
                    setReorderingAllowed(true)
                    add(R.id.fragment_controller, frag)
                    commit()

                    // If the user is online, fetch any submissions for the form
                    if (SessionPrefs.getUserType(this@ArticleViewerActivity) == ApiUtils.UserTypes.REGISTERED) {
                        // The database is built on the main thread, while FormStatusLoader runs on
                        // a plain background thread. When the stored email is missing or empty, no
                        // loader is started.
                        val db = formDatabaseBuilder(this@ArticleViewerActivity).build() as FormDatabase
                        SessionPrefs.getPreferences(this@ArticleViewerActivity)
                            .getString(getString(R.string.shared_preferences_email), "")
                            ?.let { email ->
                                if (email.isNotEmpty()) {
                                    val formStatusLoader = FormStatusLoader(db, email, this@ArticleViewerActivity)
                                    thread { formStatusLoader.invoke() }
                                }
                            }
                    }
                }
            }

            // An unknown type finishes the activity. The return leaves populateViews, because with
            // is inline, so the access label and the posted task below are skipped.
            Feed.FeedItemType.UNKNOWN -> {
                // Unknown feed type
                Toast.makeText(this@ArticleViewerActivity, R.string.toast_unknown_feed_type, Toast.LENGTH_SHORT).show()
                finish()
                return
            }

            else -> {}
        }

        // The group check comes first, so an item for which both checks hold is labelled as a
        // group.
        if (FeedKt.isAccessGroup(feed)) {
            val icon = ContextCompat.getDrawable(this@ArticleViewerActivity, R.drawable.icon_group)
            icon?.let {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            }
            tvGroup.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            tvGroup.text = getString(R.string.label_group)
            tvGroup.visibility = View.VISIBLE
        } else if (FeedKt.isAccessPrivate(feed)) {
            val icon = ContextCompat.getDrawable(this@ArticleViewerActivity, R.drawable.icon_private)
            icon?.let {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            }

            tvGroup.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            tvGroup.text = getString(R.string.label_private)
            tvGroup.visibility = View.VISIBLE
        } else {
            tvGroup.visibility = View.GONE
        }

        // Wait until the layout has been laid out
        top.post(ArticleViewerTask(this@ArticleViewerActivity, 0))
    }

    /**
     * Asks the user to confirm adding the item to the calendar; only the positive button has a
     * listener, and Cancel just closes the dialog.
     */
    private fun showCalendarDialog() {
        with(MessageDialog()) {
            setTitleRes(R.string.alert_message_add_event_to_calendar)
            setNegativeButton(R.string.alert_button_cancel, null)
            positiveTextRes = R.string.alert_button_add
            positiveListener = ArticleViewerClickListener(this@ArticleViewerActivity, 0)
            show(supportFragmentManager, null)
        }
    }

    /**
     * Called by the document fragment. The ApprovalFragment is added with tag "approval" and put
     * on the back stack, which is the tag both back handlers look for, so back pops it instead of
     * closing the viewer.
     */
    override fun onApprove() {
        with(supportFragmentManager.beginTransaction()) {
            val frag = ApprovalFragment().also {
                it.arguments = Bundle().apply {
                    putString("feedId", feed.id)
                }
            }
            setReorderingAllowed(true)
            add(R.id.fragment_controller, frag, "approval")
            addToBackStack("approval")
            commit()
        }
    }

    /**
     * Below API 23 the permission is granted at install, so the flow goes straight to the dialog.
     * For a first call with showRationale false when Android says a rationale is due, an
     * explanation dialog is shown; any other ungranted case requests WRITE_CALENDAR under code 2,
     * which onRequestPermissionsResult checks.
     */
    fun requestCalendarPermission(showRationale: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this@ArticleViewerActivity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            if (!showRationale && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
                with(MessageDialog()) {
                    setTitleRes(R.string.alert_message_calendar_permission_rationale)
                    positiveTextRes = R.string.alert_button_ok
                    positiveListener = ArticleViewerClickListener(this@ArticleViewerActivity, 2)
                    isCancelable = false
                    show(supportFragmentManager, null)
                }
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_CALENDAR), 2)
            }
        } else {
            showCalendarDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK closes the viewer; other results and cancellations
        // leave it open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The form was submitted, close the viewer.
            finish()
        }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentByTag("approval") != null) {
            // With the approval fragment present, super pops its back stack entry and the item
            // stays on screen.
            super.onBackPressed()
        } else {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Sends analytics for this viewer item
     */
    fun sendAnalytics()  {
        // Posts a view event for feed.id. Transport failures are dropped silently, and any
        // response that is not unauthorized ends the work whatever its status; only an
        // unauthorized response triggers a token refresh and a full re-run.
        val networking = Networking.getInstance()
        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val userType = sharedPreferences.getString(getString(R.string.shared_preferences_user_type), null)
            ?.let { ApiUtils.parseUserType(it) } ?: ApiUtils.UserTypes.NONE

        lifecycleScope.launch(Dispatchers.IO) {
            // Guest users post to the open analytics endpoint; every other user type, including
            // NONE, posts to the regular one.
            val call: Call<JsonElement> = if (userType == ApiUtils.UserTypes.GUEST) {
                apiService.postOpenContentAnalytics(getString(R.string.api_bearer_token, networking.getToken()),
                    feed.id)
            } else {
                apiService.postContentAnalytics(getString(R.string.api_bearer_token, networking.getToken()),
                    feed.id)
            }
            val response: Response<JsonElement> = try {
                call.execute()
            } catch (e: Exception) {
                null
            } ?: return@launch

            // If the token has expired, refresh it and try again
            if (!ApiUtils.isUnauthorized(response, Networking)) {
                return@launch
            }
            val status = networking.refreshToken()
            withContext(Dispatchers.Main) {
                if (status != null) {
                    sendAnalytics()
                } else {
                    // Show error dialog and quit
                    with(MessageDialog()) {
                        setSessionExpiredAction(ArticleViewerClickListener(this@ArticleViewerActivity, 7))
                        show(supportFragmentManager, null)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If the permission was granted, show the calendar dialog
        if (requestCode == 2 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A job has no event dates: its closing date goes in through its own listener.
            if (feed.feedItemType == Feed.FeedItemType.JOB) CalendarPermissionListener(this).onAddToCalendar() else
            showCalendarDialog()
        }
    }

    /**
     * markNotificationRead is a companion function that takes the activity explicitly, which lets
     * the onCreate fetch callback call it with that activity.
     */
    companion object {
        /**
         * Marks the feed notification as read.
         *
         * @param notificationId The id of the notification that was read.
         */
        fun markNotificationRead(activity: ArticleViewerActivity, notificationId: String) {
            val networking = Networking.getInstance()
            val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val userType = sharedPreferences.getString(activity.getString(R.string.shared_preferences_user_type), null)
                ?.let { ApiUtils.parseUserType(it) } ?: ApiUtils.UserTypes.NONE

            // SendNotificationAnalytics is passed as the coroutine body and runs on IO in the
            // activity's lifecycleScope, so it is cancelled if the activity is destroyed first.
            activity.lifecycleScope.launch(Dispatchers.IO,
                block = SendNotificationAnalytics(userType, apiService, activity, networking, notificationId, null))
        }
    }
}
