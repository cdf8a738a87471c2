/*
 * Drives ArticleViewerActivity end to end against the local server that StubServerRule runs. Tests
 * sign in as a member or a guest, then start the activity with an item id to fetch, a Feed to show
 * directly, or notification extras. They wait with idleUntil for the viewer fragment in
 * fragment_controller or for a MessageDialog. Each tap is followed by a fixed stretch of
 * main-looper time so that delayed posts also run. Calendar additions are read back from the
 * shadow ContentResolver's insert statements and downloads from the cache folder. Analytics,
 * approvals and requests come from the stub server's records, so each test checks both what is
 * shown and what was sent.
 */
package ca.pridedor.android.library.viewControllers

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dashboard2.ApprovalFragment
import app.dashboard2.EventsViewerFragment
import app.dashboard2.JobsViewerFragment
import app.dashboard2.NewsViewerFragment
import app.dashboard2.PdfViewerFragment
import app.zallato.MessageDialog
import ca.pridedor.android.library.models.Feed
import ca.pridedor.android.mgbhlmfn.R
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.StubServerRule
import testing.StubServerRule.idleUntil
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone

/** ArticleViewerActivity against the stub server: every item type, calendar, documents, approval. */
@RunWith(RobolectricTestRunner::class)
class ArticleViewerJobsTest {
    @get:Rule
    val stub = StubServerRule()

    private val context = RuntimeEnvironment.getApplication()

    /** Signs in at the stub (member or guest) and stores the session as the login screen does. */
    private fun signIn(guest: Boolean = false) {
        stub.signIn(guest)
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so the
     * returned activity has built its views; extras configures the launch Intent.
     */
    private fun start(extras: Intent.() -> Unit): ArticleViewerActivity =
        Robolectric.buildActivity(ArticleViewerActivity::class.java,
            Intent(context, ArticleViewerActivity::class.java).apply(extras)).setup().get()

    /** Opens an item the way the feed does, and waits for its viewer fragment. */
    private fun open(id: String): ArticleViewerActivity =
        start { putExtra("extra_data_id", id) }.also { idleUntil { it.body() != null } }

    /**
     * The fragment in the fragment_controller container, or null while none has been added, which
     * lets tests poll for it.
     */
    private fun ArticleViewerActivity.body(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_controller)

    private fun ArticleViewerActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Taps a view, then runs what the tap posted to the main looper. */
    private fun tap(view: View?) {
        view!!.performClick()
        // 700 ms of looper time rather than a plain idle(), so runnables the click posted with a
        // delay of up to 700 ms also run before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
    }

    /**
     * When a flow stacks dialogs, the newest MessageDialog is the one on top; null means no dialog
     * is shown.
     */
    private fun ArticleViewerActivity.dialog(): MessageDialog? =
        supportFragmentManager.fragments.filterIsInstance<MessageDialog>().lastOrNull()

    private fun MessageDialog.title() = requireView().findViewById<TextView>(R.id.dialog_title)!!.text.toString()

    private fun MessageDialog.ok() {
        val button = requireView().findViewById<View>(R.id.dialog_button_positive)!!
        // A dialog shows either a positive button or a single one, so when the positive button is
        // not shown, the single button is the OK.
        tap(if (button.isShown) button else requireView().findViewById<View>(R.id.dialog_button_single))
    }

    /**
     * Only inserts into the calendar events table count, and their ContentValues come back in
     * insertion order, so events[0] is the first added.
     */
    private fun calendarInserts(activity: Activity) = shadowOf(activity.contentResolver).insertStatements
        .filter { it.uri == CalendarContract.Events.CONTENT_URI }.map { it.contentValues }

    private fun toastShown(res: Int) = ShadowToast.showedToast(context.getString(res))

    /** Runs the block on a device east of UTC, where a day's local midnight is the UTC day before. */
    private fun eastOfUtc(block: () -> Unit) {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        // The previous default zone is restored in finally, so a failing block cannot leave Tokyo
        // time set for later tests.
        try { block() } finally { TimeZone.setDefault(zone) }
    }

    /** An all-day event sits on the given day at UTC midnight, in UTC. */
    private fun assertAllDayOn(day: LocalDate, event: android.content.ContentValues) {
        assertTrue(event.getAsBoolean(CalendarContract.Events.ALL_DAY))
        // For a day D, DTSTART must equal D's 00:00 in UTC as epoch millis. A conversion through
        // local midnight in Tokyo (UTC+9) would give 9 hours earlier, on the day before, and fail.
        assertEquals(day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(), event.getAsLong(CalendarContract.Events.DTSTART))
        assertEquals("UTC", event.getAsString(CalendarContract.Events.EVENT_TIMEZONE))
    }

    @Test
    fun newsShowsHeaderAndBodyAndPostsContentAnalytics() {
        signIn()
        val activity = open("n1")

        assertTrue(activity.body() is NewsViewerFragment)
        assertEquals(context.getString(R.string.feed_type_news), activity.text(R.id.article_type))
        assertTrue(activity.text(R.id.article_date).startsWith("Posted "))
        assertEquals("Community centre reopens", activity.text(R.id.article_headline))
        assertEquals("New hours and programmes", activity.text(R.id.article_tag_line))
        // This item shows no group label, whereas the private job j2 below shows the private label
        // in tv_group.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_group)!!.visibility)
        assertEquals("The community centre reopens on Monday with longer evening hours.", activity.text(R.id.news))
        // The content analytics call is asynchronous, so the test waits for the stub to record it
        // instead of asserting at once.
        idleUntil { stub.server.analytics.contains("content n1") }
    }

    @Test
    fun coverImageOpensThePreviewWhichSwipesAwayOrGoesBack() {
        signIn()
        val activity = open("n1")
        tap(activity.findViewById<View>(R.id.abl_news_cover_image))

        // nextStartedActivity consumes the recorded start, so the preview Intent is taken once and
        // reused to build two separate preview activities.
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component?.className)
        assertEquals(stub.server.baseUrl() + "files/image/n1.png", preview.getStringExtra("image_url"))

        val swiped = Robolectric.buildActivity(ImagePreviewActivity::class.java, preview).setup().get()
        val image = swiped.binding.imagePreview
        // The drag goes down at y 10, makes a small move, then moves to 60% of the image's height
        // and releases there; the next assertion shows this drag finishes the preview.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f,
                MotionEvent.ACTION_MOVE to image.height * 0.6f, MotionEvent.ACTION_UP to image.height * 0.6f)) {
            // The events use downTime and eventTime 0 and metaState 0, and are dispatched straight
            // to the image view, with no real gesture source.
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        }
        assertTrue(swiped.isFinishing)

        val backed = Robolectric.buildActivity(ImagePreviewActivity::class.java, preview).setup().get()
        val toolbar = backed.binding.toolbar
        // The toolbar's back control is located as its first ImageButton child.
        tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton })
        assertTrue(backed.isFinishing)
    }

    @Test
    fun tallHeaderIsShortened() {
        val headline = "Community centre reopens\n".repeat(20) // twenty lines fill the screen
        // The fifth argument, the type NewsItem, selects the news viewer; the item is passed in,
        // so nothing is fetched and no sign-in is needed.
        val news = Feed("x2", "", headline, headline, "NewsItem", null, null, "PUBLIC", "", false, false, false, false)
        val activity = start { putExtra("extra_article", news) }
        // idle() lets the layout pass run; the maxLines checks depend on the header having
        // measured itself.
        shadowOf(Looper.getMainLooper()).idle()

        // A header too tall for the screen is capped at 2 headline lines and 1 tag line.
        assertEquals(2, activity.findViewById<TextView>(R.id.article_headline)!!.maxLines)
        assertEquals(1, activity.findViewById<TextView>(R.id.article_tag_line)!!.maxLines)
    }

    @Test
    fun unknownTypeToastsAndFinishes() {
        // PollItem is a type the viewer does not handle, so already during setup the activity
        // shows a toast and finishes.
        val poll = Feed("x1", "", "Poll", "", "PollItem", null, null, "PUBLIC", "", false, false, false, false)
        val activity = start { putExtra("extra_article", poll) }

        assertTrue(toastShown(R.string.toast_unknown_feed_type))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun removedItemShowsItsDialogAndReturnsTheIdCancelled() {
        signIn()
        // For the id "gone" the activity shows the removed-item dialog instead of a viewer
        // fragment.
        val activity = start { putExtra("extra_data_id", "gone") }
        idleUntil { activity.dialog() != null }

        val dialog = activity.dialog()!!
        assertEquals(context.getString(R.string.alert_message_liked_feed_removed), dialog.title())
        dialog.ok()
        assertTrue(activity.isFinishing)
        // The caller learns which id was removed from the cancelled result's return_intent_extra;
        // the dashboard's liked tab test feeds such a result back to drop a card.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals("gone", shadowOf(activity).resultIntent.getStringExtra("return_intent_extra"))
    }

    @Test
    fun eventShowsItsDatesAndAddsOneCalendarEventPerDate() {
        signIn()
        // The permission is granted up front, so the add button goes straight to the confirmation
        // dialog and makes no permission request.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_CALENDAR)
        val activity = open("e1")

        assertTrue(activity.body() is EventsViewerFragment)
        assertEquals("Main hall, 12 King St", activity.text(R.id.event_location))
        val section = activity.findViewById<android.view.ViewGroup>(R.id.event_info_section)!!
        val rows = (0 until section.childCount).map { section.getChildAt(it) }.filterIsInstance<TextView>()
            .map { it.text.toString() }
        // \.? accepts a month abbreviation with or without a period, which varies with locale
        // data. The rows are put into the failure message so a mismatch shows what was listed.
        assertTrue(rows.toString(), rows.any { it.matches(Regex("Jan\\.? 15, 2027 - .+")) } && rows.any { it.matches(Regex("Jan\\.? 16, 2027 - .+")) })

        tap(activity.findViewById<View>(R.id.btn_calendar_add))
        val dialog = activity.dialog()!!
        assertEquals(context.getString(R.string.alert_message_add_event_to_calendar), dialog.title())
        // Confirming in Tokyo time means an all-day date converted through local midnight would
        // shift a day and be caught.
        eastOfUtc {
            dialog.ok()
            idleUntil { toastShown(R.string.toast_calendar_event_created) }
        }

        val events = calendarInserts(activity)
        // One insert per date of the event. The first carries the title and location, and
        // events[2] is the date checked as all-day below.
        assertEquals(3, events.size)
        assertEquals("Winter social", events[0].getAsString(CalendarContract.Events.TITLE))
        assertEquals("Main hall, 12 King St", events[0].getAsString(CalendarContract.Events.EVENT_LOCATION))
        // a date with no times becomes an all-day event on that day
        assertAllDayOn(LocalDate.of(2027, 1, 17), events[2])
    }

    @Test
    fun calendarPermissionDeniedAddsNothing() {
        signIn()
        val activity = open("e2")
        tap(activity.findViewById<View>(R.id.btn_calendar_add))

        // Request code 2 is the calendar request. Robolectric shows no system dialog, so the
        // result is delivered by hand after the shadow is set to denied, so that a re-check also
        // sees the denial.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(2, request.requestCode)
        assertEquals(Manifest.permission.WRITE_CALENDAR, request.requestedPermissions[0])
        shadowOf(context).denyPermissions(Manifest.permission.WRITE_CALENDAR)
        activity.onRequestPermissionsResult(2, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        // A denial ends the flow with no dialog and no calendar insert.
        assertNull(activity.dialog())
        assertTrue(calendarInserts(activity).isEmpty())
    }

    @Test
    fun jobShowsItsFieldsAndAddsTheClosingDateAfterRationaleAndRequest() {
        signIn()
        val activity = open("j2")

        assertTrue(activity.body() is JobsViewerFragment)
        assertEquals(context.getString(R.string.label_private), activity.text(R.id.tv_group))
        assertEquals("Unpaid", activity.text(R.id.job_salary))
        assertEquals("Reception", activity.text(R.id.job_location))
        assertEquals("Pride Centre", activity.text(R.id.job_employer))
        assertEquals("Volunteer", activity.text(R.id.job_position))
        assertEquals(context.getString(R.string.label_job_position_casual), activity.text(R.id.job_position_type))
        // The closing date is formatted like the event dates, with an optional period after the
        // month.
        assertTrue(activity.text(R.id.job_closing_date).matches(Regex("Feb\\.? 28, 2027")))
        // Each qualification and responsibility entry is shown after a bullet and a space.
        assertEquals("\u2022 Friendly", activity.text(R.id.job_qualifications))
        assertEquals("\u2022 Greet visitors", activity.text(R.id.job_responsibilities))
        assertEquals("desk@example.com", activity.text(R.id.job_contact))

        // With the rationale flag set, the first tap shows the rationale dialog, and only its OK
        // makes the permission request.
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR, true)
        tap(activity.findViewById<View>(R.id.btn_calendar_add))
        val rationale = activity.dialog()!!
        assertEquals(context.getString(R.string.alert_message_calendar_permission_rationale), rationale.title())
        rationale.ok()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.WRITE_CALENDAR, request.requestedPermissions[0])
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_CALENDAR)
        eastOfUtc {
            // The result is delivered in Tokyo time for the same all-day check as in the event
            // test.
            activity.onRequestPermissionsResult(2, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            idleUntil { toastShown(R.string.toast_calendar_event_created) }
        }

        val events = calendarInserts(activity)
        assertEquals(1, events.size)
        // A job's calendar title joins the job's title and its position with " - ".
        assertEquals("Front desk volunteer - Volunteer", events[0].getAsString(CalendarContract.Events.TITLE))
        // A job adds just one event: its closing date, as an all-day event.
        assertAllDayOn(LocalDate.of(2027, 2, 28), events[0])
    }

    /** Opens p1 as a member and waits until its PDF is downloaded and shown. */
    private fun openPdf(): Pair<ArticleViewerActivity, PdfViewerFragment> {
        signIn()
        val activity = open("p1")
        val fragment = activity.body() as PdfViewerFragment
        // documentFile stays null until the download has been written, so once it is set the file
        // exists.
        idleUntil { fragment.documentFile != null }
        return activity to fragment
    }

    @Test
    fun pdfIsDownloadedIntoTheCacheAndHandedToAnotherAppThroughTheFileProvider() {
        val (activity, fragment) = openPdf()

        // canonicalFile resolves the cache path so both sides are compared in the same form.
        assertEquals(File(context.cacheDir, "doc-pdf-1").canonicalFile, fragment.documentFile)
        // The first four bytes must be the PDF signature, so real content was saved rather than an
        // empty or partial file.
        assertEquals("%PDF", String(fragment.documentFile!!.readBytes().copyOf(4)))
        // For this document, documentName holds the MIME type, not a file name.
        assertEquals("application/pdf", fragment.documentName)
        val pages = activity.findViewById<RecyclerView>(R.id.pdfView)!!
        assertEquals(View.VISIBLE, pages.visibility)
        // The PDF shows as two page rows in the RecyclerView, while the image viewer for image
        // documents stays hidden.
        assertEquals(2, pages.adapter!!.itemCount)
        idleUntil { pages.childCount > 0 }
        // The first page's drawable has a nonzero height, so a page was actually rendered.
        assertTrue((pages.getChildAt(0) as ImageView).drawable.intrinsicHeight > 0)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.imageView)!!.visibility)
        // A member's PDF shows the approval section; the guest image test below shows it hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_approval)!!.visibility)

        tap(activity.findViewById<View>(R.id.toolbar_btn_end))
        // Sharing starts asynchronously. peek does not consume the start, so the chooser can still
        // be taken afterwards with nextStartedActivity.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The viewer app gets a FileProvider content URI for the cached file with a .pdf suffix,
        // plus read permission on it.
        assertEquals(Uri.parse("content://ca.pridedor.android.mgbhlmfn.provider/cache/doc-pdf-1.pdf"), view.data)
        assertEquals("application/pdf", view.type)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aDocumentThatCannotBeSavedShowsAnErrorAndOkCloses() {
        // the file cannot be written: a folder stands at its path in the cache
        File(context.cacheDir, "doc-pdf-1").mkdirs()
        signIn()
        val activity = open("p1")
        // The wait is for the error dialog's view, not just the dialog, so ok() can find its
        // buttons.
        idleUntil { activity.dialog()?.view != null }

        // A failed save leaves documentFile null.
        assertNull((activity.body() as PdfViewerFragment).documentFile)
        activity.dialog()!!.ok()
        assertTrue(activity.isFinishing)
    }

    private fun openApproval(): Pair<ArticleViewerActivity, View> {
        val (activity, _) = openPdf()
        tap(activity.findViewById<View>(R.id.btn_approval))
        // The approval form is the fragment tagged "approval"; its view is returned so the tests
        // can tap its buttons.
        val approval = activity.supportFragmentManager.findFragmentByTag("approval") as ApprovalFragment
        return activity to approval.requireView()
    }

    @Test
    fun approvalNeedsAChoiceThenAComment() {
        val (activity, view) = openApproval()

        // Submitting with no choice brings up the must-approve dialog. It is dismissed so that the
        // next dialog() call reads the next message.
        tap(view.findViewById<View>(R.id.btn_submit))
        assertEquals(context.getString(R.string.alert_message_must_approve_document), activity.dialog()!!.title())
        activity.dialog()!!.dismiss()
        tap(view.findViewById<View>(R.id.btn_approve_no))
        Thread.sleep(600) // the submit button's debounce reads the wall clock
        tap(view.findViewById<View>(R.id.btn_submit))
        // A "no" without a comment is refused too, and neither attempt reaches the server.
        assertEquals(context.getString(R.string.alert_message_must_leave_comment), activity.dialog()!!.title())
        assertTrue(stub.server.approvals.isEmpty())
    }

    @Test
    fun approvalIsSentAndItsDialogClosesIt() {
        val (activity, view) = openApproval()

        tap(view.findViewById<View>(R.id.btn_approve_yes))
        // A "yes" with a comment is the case that is sent.
        view.findViewById<EditText>(R.id.et_comments)!!.setText("Looks good")
        tap(view.findViewById<View>(R.id.btn_submit))
        // The wait needs both conditions, because a dialog can be added before its view has been
        // created.
        idleUntil { activity.dialog()?.isAdded == true && activity.dialog()!!.view != null }

        // single() proves exactly one approval was sent; "yes" maps to the status APPROVED, and
        // the comment text is passed through.
        val sent = stub.server.approvals.single()
        assertEquals("p1", sent.get("documentId").asString)
        assertEquals("APPROVED", sent.get("status").asString)
        assertEquals("Looks good", sent.get("comments").asString)
        val done = activity.dialog()!!
        assertEquals(context.getString(R.string.alert_message_response_received), done.title())
        done.ok()
        // OK on the response dialog also removes the approval fragment.
        assertNull(activity.supportFragmentManager.findFragmentByTag("approval"))
    }

    @Test
    fun notificationMarksTheConversionThenTheContentForAMember() {
        signIn()
        // A launch from a notification carries the notification id, item id and type instead of
        // extra_data_id.
        val activity = start {
            putExtra("notification", true)
            putExtra("notificationId", "note-1")
            putExtra("feedItemId", "n1")
            putExtra("type", "NewsItem")
        }
        idleUntil { stub.server.analytics.contains("content n1") }

        assertTrue(activity.body() is NewsViewerFragment)
        // The order is checked: the notification's conversion is recorded before the item's
        // content view.
        assertEquals(listOf("conversion note-1", "content n1"), stub.server.analytics.toList())
    }

    @Test
    fun guestOpensAnImageDocumentFromANotificationThroughTheOpenEndpoints() {
        signIn(guest = true)
        val activity = start {
            putExtra("notification", true)
            putExtra("notificationId", "note-2")
            putExtra("feedItemId", "p2")
            putExtra("type", "DocumentItem")
        }
        idleUntil { activity.body() != null }
        val fragment = activity.body() as PdfViewerFragment
        // A guest's analytics records end in " open", matching the open endpoints checked below.
        idleUntil { fragment.documentFile != null && stub.server.analytics.contains("content p2 open") }

        // An image document reports image/png and is shown in the scalable image view instead of
        // the page list.
        assertEquals("image/png", fragment.documentName)
        val image = activity.findViewById<SubsamplingScaleImageView>(R.id.imageView)!!
        // sWidth is the source width the view has read from the file; waiting for 600 means the
        // image's size is known.
        idleUntil { image.sWidth == 600 }
        // Robolectric lays views out but does not draw them; the first drawn frame loads the image.
        image.draw(Canvas(Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)))
        // isReady turns true only after the draw above has started loading the image.
        idleUntil { image.isReady }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar)!!.visibility)
        // Guests get no approval section.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_approval)!!.visibility)
        val paths = stub.server.calls.map { it.method + " " + it.path }
        // The item and its file were both fetched through the open paths, and the paths are put
        // into the failure message.
        assertTrue(paths.toString(), paths.containsAll(listOf("GET /api/v2/feed/open/feedItem/p2",
            "GET /api/v2/open/download/doc-img-1")))
        assertEquals(listOf("conversion note-2 open", "content p2 open"), stub.server.analytics.toList())
    }
}
