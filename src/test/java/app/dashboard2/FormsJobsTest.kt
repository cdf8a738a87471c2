/*
 * Drives ArticleViewerActivity under Robolectric with item f1 from the stub server that
 * StubServerRule runs. Each test signs in as a member or a guest and opens the viewer. It then
 * fills rows through the view holders of the form's RecyclerView, taps the buttons row and waits
 * for a MessageDialog with a given title. Results are checked three ways: in the stub's recorded
 * calls and submission bodies, in the views, and in the Room form database read through the same
 * DAOs. The helpers share the rule, the application context and one lazily built database.
 */
package app.dashboard2

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import api.RetrofitClient
import app.dashboard.FormAdapter
import app.dashboard.SentFormsAdapter
import app.forms.SessionPrefs
import app.forms2.FormSubmitted
import app.zallato.MessageDialog
import app.zallato.SignatureDialog
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity
import ca.pridedor.android.library.viewControllers.SentFormsActivity
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonObject
import helpers.formDatabaseBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.StubServerRule
import testing.StubServerRule.idleUntil
import java.time.Duration

/** Forms (item f1 of the stub, every input type) opened in the article viewer: fill, check, send, drafts, sent forms. */
@RunWith(RobolectricTestRunner::class)
class FormsJobsTest {
    @get:Rule
    val stub = StubServerRule()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * This address is stored as the session email and also serves as the user key in every DAO
     * lookup; a guest sign-in stores an empty email instead.
     */
    private val email = "member@example.com"

    /** Signs in at the stub (member or guest) and stores the session as the login screen does. */
    private fun signIn(guest: Boolean = false): String {
        // The access token is returned so a test can call the API directly with it, as the
        // expired-token test does for logout.
        val token = StubServerRule.accessToken(stub.signIn(guest))
        // commit() is synchronous, so the email is in place before the activity that reads it is
        // opened.
        SessionPrefs.getPreferences(context).edit()
            .putString(context.getString(R.string.shared_preferences_email), if (guest) "" else email)
            .commit()
        return token
    }

    /** Opens f1 the way the feed does and waits for the form. */
    private fun open(extras: Intent.() -> Unit = { putExtra("extra_data_id", "f1") }): ActivityController<ArticleViewerActivity> {
        // setup() takes the activity through create, start and resume; the form then loads
        // asynchronously, hence the wait that follows.
        val controller = Robolectric.buildActivity(ArticleViewerActivity::class.java,
            Intent(context, ArticleViewerActivity::class.java).apply(extras)).setup()
        // form() is null until the fragment is added, and its view stays null until it is created;
        // both must exist before rows can be read.
        idleUntil { controller.get().form()?.view != null }
        return controller
    }

    /**
     * The cast to a nullable type yields null when no fragment sits in the container, and throws
     * ClassCastException if a different fragment type is there.
     */
    private fun ArticleViewerActivity.form() =
        supportFragmentManager.findFragmentById(R.id.fragment_controller) as FormsViewerFragment?

    /** The row at a position, scrolled into view. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : RecyclerView.ViewHolder> ArticleViewerActivity.row(position: Int): T {
        val rv = form()!!.requireView().findViewById<RecyclerView>(R.id.rv_form)!!
        // scrollToPosition only records a request; the explicit measure and layout at the list's
        // current size bind the row, so the lookup below finds a holder instead of null.
        rv.scrollToPosition(position)
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(rv.height, View.MeasureSpec.EXACTLY))
        rv.layout(rv.left, rv.top, rv.right, rv.bottom)
        // The cast is unchecked, so a type argument that does not match the row's view type fails
        // with ClassCastException where the caller uses the holder.
        return rv.findViewHolderForAdapterPosition(position) as T
    }

    /** Taps a view, then lets the debounce interval pass. */
    private fun tap(view: View) {
        view.performClick()
        // Advancing the main looper's clock by 700 ms also runs any work the click posted within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
    }

    /**
     * last() picks the most recently added fragment of that type and throws NoSuchElementException
     * if there is none.
     */
    private inline fun <reified T : DialogFragment> ArticleViewerActivity.picker(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().last()

    private fun ArticleViewerActivity.messages(): List<MessageDialog> =
        supportFragmentManager.fragments.filterIsInstance<MessageDialog>()

    private fun MessageDialog.title() = requireView().findViewById<TextView>(R.id.dialog_title)!!.text.toString()

    private fun MessageDialog.button(id: Int): TextView = requireView().findViewById<TextView>(id)!!

    /**
     * The AndroidX AlertDialog is tried first. The platform DatePickerDialog and TimePickerDialog
     * extend android.app.AlertDialog, so they take the second branch. Any other dialog type fails
     * the cast.
     */
    private fun dialogButton(dialog: Dialog, which: Int) {
        (dialog as? AlertDialog)?.getButton(which)?.performClick()
            ?: (dialog as android.app.AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Draws a stroke on the signature pad and submits it. */
    private fun sign(activity: ArticleViewerActivity) {
        val dialog = activity.picker<SignatureDialog>()
        val pad = dialog.binding.svFormSignature
        // Every event shares one timestamp. y is x/2, so the stroke runs (10,5) → (60,30) →
        // (120,60) and draws a non-empty line.
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 120f)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, x / 2, 0))
        }
        tap(dialog.binding.btnSubmit)
    }

    /** Opens the Team dialog, taps the given options in turn and confirms. */
    private fun chooseTeam(activity: ArticleViewerActivity, vararg taps: Int) {
        // Position 5 is the single-select row for the team question, whose answer is sent as input
        // i5.
        tap(activity.row<FormAdapter.SingleSelectViewHolder>(5).itemView)
        val team = ShadowDialog.getLatestDialog() as AlertDialog
        val options = team.findViewById<RadioGroup>(R.id.dialog_radio_group)!!
        // Options are tapped in the order given; the last checked option is the one kept when the
        // dialog is confirmed.
        for (option in taps) options.getChildAt(option).performClick()
        dialogButton(team, DialogInterface.BUTTON_POSITIVE)
    }

    /** Fills the two required rows: the name and the team. */
    private fun fillRequired(activity: ArticleViewerActivity) {
        // Position 1 is the name input i1, one of the two required rows.
        activity.row<FormAdapter.SingleLineInputViewHolder>(1).input.setText("Sam Lee")
        chooseTeam(activity, 1)
    }

    /**
     * Position 16 is the last of the 17 rows, the buttons row; its positive button sends the form.
     */
    private fun submit(activity: ArticleViewerActivity) = tap(activity.row<FormAdapter.ButtonViewHolder>(16).positiveButton)

    private fun ArticleViewerActivity.waitForMessage(res: Int) = waitForMessage(getString(res))

    /**
     * The wait matches on the title, but the dialog returned is simply the last MessageDialog in
     * the fragment list.
     */
    private fun ArticleViewerActivity.waitForMessage(title: String): MessageDialog {
        idleUntil { messages().any { it.view != null && it.title() == title } }
        return messages().last()
    }

    /**
     * allowMainThreadQueries lets these tests read the DAOs directly from the test thread without
     * a worker thread.
     */
    private val db by lazy { formDatabaseBuilder(context).allowMainThreadQueries().build() }

    /**
     * The DAO takes the user's email first and the item id second.
     */
    private fun records() = db.getFormSubmittedDao().findByFeedAndUser(email, "f1")

    private fun draft() = db.getFormDraftDao().findByFormAndUser(email, "f1")

    /**
     * Flattens the inputs of every node and picks the single input with that id; single() throws
     * if there is none or more than one. A missing or JSON-null result gives null.
     */
    private fun result(sent: JsonObject, id: String): String? = sent.getAsJsonArray("formNodes")
        .flatMap { it.asJsonObject.getAsJsonArray("nodeInputs") }.map { it.asJsonObject }
        .single { it.get("id").asString == id }.get("result")?.takeIf { !it.isJsonNull }?.asString

    @Test
    fun memberFillsEveryRowAndSendsTheForm() {
        signIn()
        val activity = open().get()
        // a header per section, a row per input, then divider, disclaimer and buttons
        assertEquals(listOf(1, 4, 1, 2, 4, 6, 7, 13, 1, 0, 8, 9, 3, 12, 1, 14, 11), activity.form()!!.adapter.items.map { it.viewType })

        // The padded name is sent as "Sam Lee", so text inputs are trimmed before sending.
        activity.row<FormAdapter.SingleLineInputViewHolder>(1).input.setText(" Sam Lee ")
        activity.row<FormAdapter.MultiLineInputViewHolder>(3).input.setText("I like people")
        activity.row<FormAdapter.SingleLineInputViewHolder>(4).input.setText("34")

        // Team: Office, then Outreach
        chooseTeam(activity, 2, 1)

        // Days: Sat then Mon
        tap(activity.row<FormAdapter.MultiSelectViewHolder>(6).itemView)
        val days = ShadowDialog.getLatestDialog() as AlertDialog
        // The two item clicks check options at positions 2 and 0. The sent value "Mon, Sat" shows
        // that picks are listed in option order, not tap order.
        days.listView.performItemClick(null, 2, 2)
        days.listView.performItemClick(null, 0, 0)
        dialogButton(days, DialogInterface.BUTTON_POSITIVE)

        tap(activity.row<FormAdapter.DatePickerViewHolder>(9).itemView)
        (activity.picker<app.zallato.DatePickerFragment>().dialog as DatePickerDialog).let {
            // DatePicker months are zero-based, so month 0 with day 15 is sent as "January 15,
            // 2027".
            it.updateDate(2027, 0, 15)
            dialogButton(it, DialogInterface.BUTTON_POSITIVE)
        }

        tap(activity.row<FormAdapter.TimePickerViewHolder>(10).itemView)
        (activity.picker<app.zallato.TimePickerDialog>().dialog as android.app.TimePickerDialog).let {
            // 13:05 on the 24-hour picker is sent in 12-hour form as "1:05 PM".
            it.updateTime(13, 5)
            dialogButton(it, DialogInterface.BUTTON_POSITIVE)
        }

        // The date-time row opens a date picker and then a time picker; month 1 is February, so
        // the pair is sent as "February 3, 2027, 9:30 AM".
        tap(activity.row<FormAdapter.DateTimePickerViewHolder>(11).itemView)
        (activity.picker<app.zallato.DatePickerFragment>().dialog as DatePickerDialog).let {
            it.updateDate(2027, 1, 3)
            dialogButton(it, DialogInterface.BUTTON_POSITIVE)
        }
        (activity.picker<app.zallato.TimePickerDialog>().dialog as android.app.TimePickerDialog).let {
            it.updateTime(9, 30)
            dialogButton(it, DialogInterface.BUTTON_POSITIVE)
        }

        // Tapping the second segment, child index 1, sends "M"; the guest test shows that an
        // untouched control sends "S".
        tap(activity.row<FormAdapter.SegmentedControlViewHolder>(12).control.getChildAt(1))

        tap(activity.row<FormAdapter.SignatureViewHolder>(13).itemView)
        sign(activity)
        // The preview becomes visible only once a signature has been submitted; its content is
        // sent as i11, which is checked only for being non-empty.
        assertEquals(View.VISIBLE, activity.row<FormAdapter.SignatureViewHolder>(13).preview.visibility)

        submit(activity)
        val received = activity.waitForMessage(R.string.alert_message_response_received)

        // single() also asserts that exactly one submission reached the stub.
        val sent = stub.server.submissions.single()
        // A member sends to the v1 endpoint; the guest test expects the v2 open endpoint instead.
        assertEquals("/api/v1/base/forms/mobile/submission", stub.server.calls.last().path)
        assertEquals(listOf("volunteers@example.com"), sent.getAsJsonArray("emails").map { it.asString })
        assertEquals("Sam Lee", result(sent, "i1"))
        assertEquals("I like people", result(sent, "i3"))
        assertEquals("34", result(sent, "i4"))
        assertEquals("Outreach", result(sent, "i5"))
        assertEquals("Mon, Sat", result(sent, "i6"))
        assertEquals("January 15, 2027", result(sent, "i7"))
        assertEquals("1:05 PM", result(sent, "i8"))
        assertEquals("February 3, 2027, 9:30 AM", result(sent, "i9"))
        assertEquals("M", result(sent, "i10"))
        assertTrue(result(sent, "i11")!!.isNotEmpty())

        // A successful send leaves one local record, with the item's headline and the filled
        // answers as text.
        val record = records().single()
        assertEquals("Volunteer sign-up", record.headline)
        assertTrue(record.filled!!.contains("Sam Lee"))

        // Dismissing the received dialog finishes the activity.
        tap(received.button(R.id.dialog_button_single))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun guestSendsThroughTheOpenEndpoint() {
        signIn(guest = true)
        val activity = open().get()
        fillRequired(activity)
        submit(activity)
        activity.waitForMessage(R.string.alert_message_response_received)

        assertEquals("/api/v2/open/forms/submission", stub.server.calls.last().path)
        assertEquals("Sam Lee", result(stub.server.submissions.single(), "i1"))
        // a toggle left alone sends its first option
        assertEquals("S", result(stub.server.submissions.single(), "i10"))
    }

    @Test
    fun requiredRowsLeftEmptyShowInTheErrorColourAndNothingIsSent() {
        signIn()
        val activity = open().get()
        // A name made only of spaces counts as missing, consistent with trimming before sending.
        activity.row<FormAdapter.SingleLineInputViewHolder>(1).input.setText("   ")
        // the chosen team tapped again is cleared
        chooseTeam(activity, 2)
        chooseTeam(activity, 2)
        submit(activity)

        val missing = activity.waitForMessage(R.string.alert_message_form_missing_fields)
        // The missing-fields dialog cannot be dismissed by touching outside it.
        assertFalse(shadowOf(missing.dialog).isCancelableOnTouchOutside)
        val error = context.getColor(R.color.colorTextFormError)
        assertEquals(error, activity.row<FormAdapter.SingleLineInputViewHolder>(1).requiredText.currentTextColor)
        assertEquals(error, activity.row<FormAdapter.SingleSelectViewHolder>(5).requiredText.currentTextColor)
        // A cleared select shows the tap-to-select placeholder again.
        assertEquals(context.getString(R.string.label_form_tap_to_select), activity.row<FormAdapter.SingleSelectViewHolder>(5).select.text.toString())
        // No forms call reaches the stub, so required fields are checked before any request is
        // made.
        assertTrue(stub.server.calls.none { it.path.contains("forms") })

        val buttons = activity.row<FormAdapter.ButtonViewHolder>(16)
        assertEquals(listOf("Cancel", "Submit"), listOf(buttons.negativeButton.text.toString(), buttons.positiveButton.text.toString()))
        tap(buttons.negativeButton)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aServerErrorShowsItsMessageAndRecordsNothing() {
        signIn()
        val activity = open().get()
        fillRequired(activity)
        // 1001 characters makes the stub reject the send. The dialog title is the server's
        // message, built from the question label.
        activity.row<FormAdapter.MultiLineInputViewHolder>(3).input.setText("x".repeat(1001))
        submit(activity)

        activity.waitForMessage("Why do you want to help? is too long")
        // Nothing is sent or recorded, and the activity stays open so the answers can be edited.
        assertTrue(stub.server.submissions.isEmpty())
        assertTrue(records().isEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheFormSentAgain() {
        val token = signIn()
        val activity = open().get()
        // Logging out at the stub makes the stored token stale. The send then gets a 401, and
        // Networking refreshes and retries it, which gives the 401, 200 pair and one record.
        RetrofitClient.getRetrofit().create(ApiService::class.java).logout("Bearer $token", JsonObject()).execute()
        fillRequired(activity)
        submit(activity)

        activity.waitForMessage(R.string.alert_message_response_received)
        assertEquals(listOf(401, 200), stub.server.calls.filter { it.path.endsWith("submission") }.map { it.status })
        assertEquals(1, records().size)
    }

    @Test
    fun aHalfFilledFormIsKeptAsADraftAndYesRestoresIt() {
        signIn()
        val first = open()
        fillRequired(first.get())
        // Taking the half-filled viewer through pause, stop and destroy stores a draft; it appears
        // only later, hence the wait.
        first.pause().stop().destroy()
        idleUntil { draft() != null }

        val activity = open().get()
        // Reopening the same item while a draft exists asks whether to restore it.
        val prompt = activity.waitForMessage(R.string.alert_message_restore_form_draft)
        assertEquals(context.getString(R.string.alert_button_yes), prompt.button(R.id.dialog_button_positive).text.toString())
        tap(prompt.button(R.id.dialog_button_positive))

        assertEquals("Sam Lee", activity.row<FormAdapter.SingleLineInputViewHolder>(1).input.text.toString())
        assertEquals("Outreach", activity.row<FormAdapter.SingleSelectViewHolder>(5).select.text.toString())
    }

    @Test
    fun cancelDeletesTheDraft() {
        signIn()
        val first = open()
        fillRequired(first.get())
        first.pause().stop().destroy()
        idleUntil { draft() != null }

        val activity = open().get()
        // The negative button deletes the stored draft and leaves the name input empty.
        tap(activity.waitForMessage(R.string.alert_message_restore_form_draft).button(R.id.dialog_button_negative))

        idleUntil { draft() == null }
        assertEquals("", activity.row<FormAdapter.SingleLineInputViewHolder>(1).input.text.toString())
    }

    @Test
    fun sentFormsOfThisPublicationAreListedAndOneOpensWithItsAnswers() {
        signIn()
        val dao = db.getFormSubmittedDao()
        // a form sent before the item was published again is dropped
        dao.insertSubmissions(FormSubmitted("f1", email, "Volunteer sign-up", "2025-01-01T00:00:00.000Z", 1L, "{}"))
        val before = open().get()
        idleUntil { records().isEmpty() }
        // With no remaining records for the item, the toolbar's sent-forms button stays hidden.
        assertTrue(before.findViewById<View>(R.id.toolbar_btn_end)!!.visibility != View.VISIBLE)

        // The answers JSON stores the team as 1, an option index, which the viewer shows as
        // "Outreach", the same option chooseTeam(activity, 1) picks.
        dao.insertSubmissions(FormSubmitted("f1", email, "Volunteer sign-up", "2026-12-06T10:00:00.000Z",
            System.currentTimeMillis(), "{\"i1\":\"Sam Lee\",\"i5\":1}"))
        // an older one beside it is hidden, and takes the current one with it neither here nor in the list
        dao.insertSubmissions(FormSubmitted("f1", email, "Volunteer sign-up", "2025-01-01T00:00:00.000Z", 2L, "{}"))
        val viewer = open().get()
        val menu = viewer.findViewById<View>(R.id.toolbar_btn_end)!!
        idleUntil { menu.visibility == View.VISIBLE }
        tap(menu)

        // nextStartedActivity is the Intent the viewer started when the menu button was tapped; it
        // is used to build the sent-forms screen.
        val sentForms = Robolectric.buildActivity(SentFormsActivity::class.java, shadowOf(viewer).nextStartedActivity).setup().get()
        val list = sentForms.binding.rvSentForms
        idleUntil { list.adapter != null }
        // The list is given a fixed 480 by 800 size and laid out so its first row gets a view
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        val row = list.findViewHolderForAdapterPosition(0) as SentFormsAdapter.SentFormViewHolder
        assertEquals("Volunteer sign-up", row.titleText.text.toString())
        // Only one row is listed, because the older record is hidden.
        assertEquals(1, list.adapter!!.itemCount)
        tap(row.itemView)

        // Tapping a row starts an Intent whose extras open the viewer on that submission's
        // answers.
        val answer = shadowOf(sentForms).nextStartedActivity
        val shown = open { putExtras(answer) }.get()
        assertEquals("Sam Lee", shown.row<FormAdapter.SingleLineInputViewHolder>(1).input.text.toString())
        assertEquals("Outreach", shown.row<FormAdapter.SingleSelectViewHolder>(5).select.text.toString())
        // The current record is still stored after being listed and opened.
        assertTrue(records().any { it.publishedDate == "2026-12-06T10:00:00.000Z" })
    }
}
