/*
 * Exercises contact support, the ticket list and a ticket's thread against the stub server, logged
 * in through stub.signIn. The tests seed tickets through ApiService and staff replies through
 * stub.server, build the activities, and wait with idleUntil until replies, dialogs or refreshes
 * settle. Assertions read the stub's recorded calls, the activities' bindings and adapters, and
 * the titles of shown MessageDialog fragments. The helpers stand in for user gestures: choosing in
 * the category dialog, pulling to refresh through SwipeRefreshLayout's private listener, dragging
 * the RecyclerView and tapping a comment's reply.
 */
package ca.pridedor.android.library.viewControllers

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiService
import api.RetrofitClient
import app.dashboard.SupportTicketAdapter
import app.zallato.MessageDialog
import ca.pridedor.android.library.models.SupportTicket
import ca.pridedor.android.library.services.FirebaseService
import ca.pridedor.android.mgbhlmfn.R
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StubServerRule
import testing.StubServerRule.idleUntil
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** Contact support, the ticket list and a ticket's thread, as a logged-in member against the stub. */
@RunWith(RobolectricTestRunner::class)
class SupportJobsTest {
    @get:Rule
    val stub = StubServerRule()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * lazy creates the ApiService on first use inside a test body, after the rule has run, instead
     * of when the class is constructed.
     */
    private val api by lazy { RetrofitClient.getRetrofit().create(ApiService::class.java) }

    /** A real stub login, stored under the keys LogUserInCoroutine and LoginSuccessCallback write. */
    private fun logIn(): String = StubServerRule.accessToken(stub.signIn(false))

    /**
     * Returns the server's ticket JSON, whose "id" the tests pass to the stub and the detail
     * screen.
     */
    private fun createTicket(token: String, message: String): JsonObject {
        val body = JsonObject()
        body.addProperty("message", message)
        body.addProperty("type", "TECHNICAL")
        return api.createSupportTicket(context.getString(R.string.api_bearer_token, token), body).execute().body()!!.asJsonObject
    }

    /**
     * Only MessageDialog fragments that have a view are read; a dialog without a title view adds
     * nothing to the list.
     */
    private fun AppCompatActivity.dialogTitles(): List<String> =
        supportFragmentManager.fragments.filterIsInstance<MessageDialog>()
            .mapNotNull { it.view?.findViewById<TextView>(R.id.dialog_title)?.text?.toString() }

    private fun AppCompatActivity.clickDialogButton(id: Int) {
        // last picks the most recently added dialog; idling afterwards runs its dismissal and the
        // button's callback.
        supportFragmentManager.fragments.filterIsInstance<MessageDialog>().last().requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects TextView texts depth-first in child order, so a row's visible texts can be compared
     * as one list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each value in taps is a list position checked in turn, and the positive button confirms the
     * last one; pickCategory(activity, 0, 1) ends on position 1, which the first test shows is
     * "Account".
     */
    private fun pickCategory(activity: ContactSupportActivity, vararg taps: Int) {
        activity.binding.llSupportType.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        for (which in taps) dialog.listView.performItemClick(null, which, which.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        // The listener is private and has no public trigger, so it is read by reflection;
        // isRefreshing is set first, as a real pull would do, so tests can wait for it to clear.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        layout.isRefreshing = true
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun openTicket(ticket: JsonObject): SupportTicketDetailActivity {
        val intent = Intent(context, SupportTicketDetailActivity::class.java)
            .putExtra("extra_support_ticket", Gson().fromJson(ticket, SupportTicket::class.java))
        val activity = Robolectric.buildActivity(SupportTicketDetailActivity::class.java, intent).setup().get()
        // Waits until the first load of the thread has finished.
        idleUntil { !activity.binding.srlSupportTicket.isRefreshing }
        return activity
    }

    /**
     * Pairs each row's first value with its message; the tests show 0 for a top-level comment and
     * 1 for a reply.
     */
    private fun SupportTicketDetailActivity.thread() = adapter.items.map { it.first to it.second.message }

    private fun SupportTicketDetailActivity.tapReply(position: Int) {
        // Position 0 holds the ticket itself, so comment rows start at position 1.
        binding.rvSupportTicket.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_reply)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger drag on the list, which RecyclerView reports as SCROLL_STATE_DRAGGING. */
    private fun drag(rv: RecyclerView) {
        // The finger moves 150 px up, from y 400 to 250, enough to pass the touch slop, so the
        // list sees a drag rather than a tap.
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 250f, MotionEvent.ACTION_UP to 250f)) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun contactSupportSendsATicketWithTheDeviceDetailsThenOpensTheList() {
        logIn()
        val activity = Robolectric.buildActivity(ContactSupportActivity::class.java).setup().get()
        pickCategory(activity, 1)
        pickCategory(activity, 0, 1) // another choice, then back to the one the dialog opened with
        assertEquals("Account", activity.binding.tvSupportType.text.toString())
        activity.binding.etSupportDescription.setText("The feed does not load")
        activity.binding.btnSubmitReport.performClick()
        // Sending is asynchronous, so the test polls until the success dialog is up.
        idleUntil { activity.getString(R.string.alert_message_support_ticket_sent) in activity.dialogTitles() }

        // single also proves that the ticket was sent exactly once.
        val sent = stub.server.calls.single { it.path == "/api/v2/support/ticket" }
        assertEquals(201, sent.status)
        assertEquals("The feed does not load", sent.body.get("message").asString)
        // The list's "Account" label is sent as the code ACCOUNT.
        assertEquals("ACCOUNT", sent.body.get("type").asString)
        assertEquals("ANDROID", sent.body.get("osType").asString)
        assertTrue(sent.body.get("osVersion").asString.startsWith("Android "))
        // Only the presence of these device keys is checked, since their values vary with the test
        // environment.
        for (key in listOf("model", "manufacturer", "build", "network", "timezone")) assertTrue(key, sent.body.has(key))
        // After a successful send the form is cleared: text, category label and supportCategory
        // back to 0.
        assertEquals("", activity.binding.etSupportDescription.text.toString())
        assertEquals("", activity.binding.tvSupportType.text.toString())
        assertEquals(0, activity.supportCategory)

        activity.binding.btnViewTickets.performClick()
        assertEquals(SupportTicketsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun contactSupportRefusesNoCategoryAndADescriptionUnderFiveCharacters() {
        // No login is needed, because validation stops both attempts before any request.
        val activity = Robolectric.buildActivity(ContactSupportActivity::class.java).setup().get()
        activity.binding.etSupportDescription.setText("Long enough")
        activity.binding.btnSubmitReport.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(activity.getString(R.string.alert_message_select_support_category)), activity.dialogTitles())
        // The error dialog is closed so that the next check sees only the next dialog.
        activity.clickDialogButton(R.id.dialog_button_single)

        pickCategory(activity, 0)
        activity.binding.etSupportDescription.setText("Help")
        Thread.sleep(650) // the button drops a second tap within 600 ms
        activity.binding.btnSubmitReport.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(activity.getString(R.string.alert_message_support_description_length)), activity.dialogTitles())
        // Neither refused attempt reached the server.
        assertTrue(stub.server.calls.none { it.path == "/api/v2/support/ticket" })
    }

    @Test
    fun ticketListPagesRefreshesAndReloadsAfterATicketIsOpened() {
        val token = logIn()
        // Creates Ticket 0 to Ticket 11; the newest comes back first.
        repeat(12) { createTicket(token, "Ticket $it") }
        val activity = Robolectric.buildActivity(SupportTicketsActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_support_tickets)!!
        val adapter = rv.adapter as SupportTicketAdapter
        // The first page holds 10 of the 12 tickets.
        idleUntil { adapter.tickets.size == 10 && !activity.swipeRefresh.isRefreshing }
        // The row's date uses the "MMM d, y" pattern in the Canadian locale, so the expected text
        // is built the same way.
        val today = SimpleDateFormat("MMM d, y", Locale.CANADA).format(Date())
        assertEquals(listOf("Open", "Technical", "0 comments", "Ticket 11", "Created on $today"),
            texts(rv.findViewHolderForAdapterPosition(0)!!.itemView))

        rv.scrollBy(0, 10_000) // the end of the list asks for the next page
        idleUntil { adapter.tickets.size == 12 && !activity.swipeRefresh.isRefreshing }
        // After the second page loads, the list runs from Ticket 11 down to Ticket 0 with no
        // repeats.
        assertEquals((11 downTo 0).map { "Ticket $it" }, adapter.tickets.map { it.message })

        createTicket(token, "Ticket 12")
        pullToRefresh(activity.swipeRefresh)
        idleUntil { adapter.tickets.firstOrNull()?.message == "Ticket 12" && !activity.swipeRefresh.isRefreshing }
        // A refresh reloads only the first page: 10 rows headed by the new Ticket 12, not 13 rows.
        assertEquals(10, adapter.tickets.size)

        rv.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivityForResult
        // The detail screen is started for a result with request code 1.
        assertEquals(1, opened.requestCode)
        val ticket = opened.intent.getParcelableExtra<SupportTicket>("extra_support_ticket")!!
        assertEquals("Ticket 12", ticket.message)

        stub.server.staffReply("member", ticket.id, "We are on it")
        // Even a canceled result makes the list reload, which picks up the staff reply added
        // meanwhile.
        shadowOf(activity).receiveResult(opened.intent, AppCompatActivity.RESULT_CANCELED, null)
        idleUntil { !activity.swipeRefresh.isRefreshing && adapter.tickets.firstOrNull()?.comments?.size == 1 }
        rv.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        // The count is singular for one comment, unlike "0 comments" earlier.
        assertTrue("1 comment" in texts(rv.findViewHolderForAdapterPosition(0)!!.itemView))
    }

    @Test
    fun ticketDetailCommentsAndRepliesInThreads() {
        val token = logIn()
        val ticket = createTicket(token, "Forms do not open")
        // staffReply returns the new comment's id, which the reply's parent is checked against.
        val staffId = stub.server.staffReply("member", ticket.get("id").asString, "Which form?")
        val activity = openTicket(ticket)
        assertEquals(listOf(0 to "Which form?"), activity.thread())
        val first = activity.binding.rvSupportTicket.findViewHolderForAdapterPosition(1)!!.itemView
        // Both the date and the comment views of row 1 are laid out with a real height.
        assertTrue(listOf(R.id.tv_date, R.id.tv_comment).all { first.findViewById<View>(it)!!.height > 0 })

        activity.binding.etSupportTicket.setText("The sign-up form")
        activity.binding.tvSupportTicketSend.performClick()
        idleUntil { activity.getString(R.string.alert_message_support_ticket_comment_sent) in activity.dialogTitles() }
        // A new top-level comment is added at depth 0 after the existing ones.
        assertEquals(listOf(0 to "Which form?", 0 to "The sign-up form"), activity.thread())

        activity.tapReply(1)
        // Tapping reply makes the staff comment the reply target and switches the hint.
        assertEquals(staffId, activity.replyCommentId)
        assertEquals(activity.getString(R.string.label_hint_support_ticket_reply), activity.binding.etSupportTicket.hint.toString())
        activity.binding.etSupportTicket.setText("Thanks")
        Thread.sleep(650) // the send button drops a second tap within 600 ms
        activity.binding.tvSupportTicketSend.performClick()
        idleUntil { activity.getString(R.string.alert_message_support_ticket_reply_sent) in activity.dialogTitles() }

        val reply = stub.server.calls.single { it.path.endsWith("/reply") }
        // The reply names its one parent, the staff comment.
        assertEquals(staffId, reply.body.getAsJsonArray("parents").single().asString)
        // The reply goes right under its parent at depth 1, ahead of the later top-level comment.
        assertEquals(listOf(0 to "Which form?", 1 to "Thanks", 0 to "The sign-up form"), activity.thread())
        shadowOf(Looper.getMainLooper()).idle()
        val indent = activity.binding.rvSupportTicket.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.indent)!!
        // The reply row at position 2 is indented by 20 dp converted to pixels.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, activity.resources.displayMetrics).toInt(), indent.layoutParams.width)
        // After the reply is sent, the reply target and the hint go back to plain commenting.
        assertNull(activity.replyCommentId)
        assertEquals(activity.getString(R.string.label_hint_support_ticket_comment), activity.binding.etSupportTicket.hint.toString())
    }

    @Test
    fun ticketDetailAsksBeforeDroppingAReplyOrAComment() {
        val token = logIn()
        val ticket = createTicket(token, "Forms do not open")
        val staffId = stub.server.staffReply("member", ticket.get("id").asString, "Which form?")
        val activity = openTicket(ticket)
        activity.tapReply(1)
        activity.binding.etSupportTicket.setText("Draft reply")

        // Dragging while a reply draft exists asks whether to drop it and locks scrolling until an
        // answer.
        drag(activity.binding.rvSupportTicket)
        assertEquals(listOf(activity.getString(R.string.alert_message_support_ticket_discard_reply)), activity.dialogTitles())
        assertFalse(activity.rvLayoutManager.scrollEnabled)
        activity.clickDialogButton(R.id.dialog_button_negative) // keep it
        // The 300 ms lets the scroll lock be lifted after the dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(activity.rvLayoutManager.scrollEnabled)
        assertEquals(staffId, activity.replyCommentId)
        assertEquals("Draft reply", activity.binding.etSupportTicket.text.toString())

        drag(activity.binding.rvSupportTicket)
        activity.clickDialogButton(R.id.dialog_button_positive) // discard it
        // Discarding clears both the reply target and the text, and scrolling is allowed again.
        assertNull(activity.replyCommentId)
        assertEquals("", activity.binding.etSupportTicket.text.toString())
        assertTrue(activity.rvLayoutManager.scrollEnabled)

        activity.binding.etSupportTicket.setText("Draft comment")
        // Leaving with a comment draft asks first; confirming finishes the activity.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(activity.getString(R.string.alert_message_support_ticket_discard_comment)), activity.dialogTitles())
        activity.clickDialogButton(R.id.dialog_button_positive)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ticketDetailPullToRefreshHidesTheInputOnceClosed() {
        val token = logIn()
        val ticket = createTicket(token, "Forms do not open")
        stub.server.staffReply("member", ticket.get("id").asString, "Which form?")
        val activity = openTicket(ticket)
        assertEquals(View.VISIBLE, activity.binding.cvSupportTicket.visibility)

        // The status changes only at the server, so the screen shows it only after a refresh.
        stub.server.setTicketStatus("member", ticket.get("id").asString, "CLOSED")
        pullToRefresh(activity.binding.srlSupportTicket)
        idleUntil { !activity.binding.srlSupportTicket.isRefreshing }
        assertEquals(View.GONE, activity.binding.cvSupportTicket.visibility)
        val rows = activity.binding.rvSupportTicket
        assertEquals("Closed", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_detail_status)!!.text.toString())
        // The reply link is made invisible, not gone, so the row keeps its layout.
        assertEquals(View.INVISIBLE, rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_reply)!!.visibility)
    }

    @Test
    fun ticketDetailFromANotificationScrollsToTheCommentAndASupportPushRefreshesIt() {
        val token = logIn()
        val id = createTicket(token, "Forms do not open").get("id").asString
        // Sixteen staff replies; comments[7] is Note 8, the eighth comment.
        val comments = (1..16).map { stub.server.staffReply("member", id, "Note $it") }
        val intent = Intent(context, SupportTicketDetailActivity::class.java)
            .putExtra("notification", true).putExtra("ticketId", id).putExtra("commentId", comments[7])
        val activity = Robolectric.buildActivity(SupportTicketDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.adapter.items.size == 16 }
        // Comment index 7 sits at adapter position 8, behind the ticket row at position 0, so the
        // list opens scrolled to it.
        assertEquals(8, activity.rvLayoutManager.findFirstVisibleItemPosition())

        val newId = stub.server.staffReply("member", id, "It is fixed")
        // Granted before the push arrives, so the service handles the message as on a device that
        // allows notifications.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildService(FirebaseService::class.java).get().onMessageReceived(
            RemoteMessage.Builder("support@example.com").addData("ticketId", id).addData("commentId", newId).build())
        idleUntil { activity.adapter.items.size == 17 && !activity.binding.srlSupportTicket.isRefreshing }
        assertEquals("It is fixed", activity.adapter.items.last().second.message)
    }
}
