/*
 * Drives the theme, About us, FAQ and privacy policy screens under Robolectric by clicking their
 * views, then checks what a user would get: the night mode, stored preferences, started intents,
 * the clipboard, toasts and list expansion. The theme test writes a registered session before
 * building the screen, and after resetting the night mode it creates the launcher to show that the
 * stored choice is applied again. The FAQ and privacy policy tests reach into each activity's
 * binding for the list and web view.
 */
package ca.pridedor.android.library.viewControllers

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.forms.SessionPrefs
import ca.pridedor.android.mgbhlmfn.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Theme, About us, FAQ and privacy policy, driven like a user. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * AppCompatDelegate keeps the default night mode in a static setting, so without this reset
     * the dark choice made by the theme test would carry into whichever test runs next in the same
     * environment.
     */
    @After
    fun resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun themeChoiceAppliesAtOnceIsStoredAndAppliesAtTheNextStart() {
        // Both writes use commit, which is synchronous, so the session is on disk before the
        // activity below is created and reads it.
        SessionPrefs.getPreferences(context).edit()
            .putString(context.getString(R.string.shared_preferences_user_type), "REGISTERED").commit()
        SessionPrefs.saveUserDetails(context, "member", "member@example.com", "Mem", "Ber")
        val activity = Robolectric.buildActivity(ThemeSettingsActivity::class.java).setup().get()

        activity.findViewById<RadioButton>(R.id.rb_theme_dark)!!.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The dark choice is stored as the value 1, apart from the in-memory night mode checked
        // just above.
        assertEquals(1, SessionPrefs.getAppearance(context))

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) // as a new process starts
        // Only create is needed, because the check reads the night mode right after onCreate has
        // run.
        Robolectric.buildActivity(MainLibActivity::class.java).create()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun aboutUsRowsOpenTheirActionsCopyOnLongPressAndTheLogoShowsTheVersion() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val list = activity.findViewById<LinearLayout>(R.id.ll_contact_us)!!
        // Other children of the container lack the contact_cell id and are skipped, so only the
        // four contact rows are compared, in layout order.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.id == R.id.contact_cell }
        assertEquals(listOf("Address", "Website", "Email", "Phone"), rows.map { it.findViewById<TextView>(R.id.header)!!.text.toString() })

        // Reading the started intent right after each click pairs row i with intent i, since
        // nextStartedActivity removes the intent it returns; a row that started nothing would give
        // null and fail the mappings below.
        val started = rows.map {
            it.performClick()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_SENDTO, Intent.ACTION_DIAL), started.map { it.action })
        // The address row builds a geo URI with zero coordinates and the address as an encoded
        // query, so its spaces and commas are percent-escaped.
        assertEquals(listOf(Uri.parse("geo:0,0?q=" + Uri.encode("123 Main Street, Toronto, ON")), Uri.parse("https://example.com"),
            Uri.parse("mailto:info@example.com"), Uri.parse("tel:555-0100")), started.map { it.data })

        // rows[2] is the Email row; the popup's first item is invoked through the shadow's
        // listener, and the clipboard must then hold the bare address, without the mailto scheme.
        rows[2].performLongClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0))
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("info@example.com", clipboard.primaryClip!!.getItemAt(0).text.toString())

        val logo = activity.findViewById<View>(R.id.bottom_logo)!!
        // Four taps leave ShadowToast empty and the fifth shows the version toast, so the toast
        // appears at the fifth tap and not before.
        repeat(4) { logo.performClick() }
        assertNull(ShadowToast.getLatestToast())
        logo.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("version "))
    }

    @Test
    fun faqExpandsAQuestionToItsAnswer() {
        val activity = Robolectric.buildActivity(FrequentlyAskedQuestionsActivity::class.java).setup().get()
        val list = activity.binding.faqList
        val questions = activity.resources.getStringArray(R.array.faq_questions)
        assertEquals(questions.size, list.expandableListAdapter.groupCount)
        // While nothing is expanded, child view 1 is group 1, the second question.
        assertEquals(questions[1], list.getChildAt(1).findViewById<TextView>(R.id.faq_group_text)!!.text.toString())

        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1))
        // Idling runs the expansion and the relayout, which the checks below read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.isGroupExpanded(1))
        assertTrue(list.getChildAt(1).findViewById<View>(R.id.faq_arrow)!!.isSelected)
        // Once group 1 is expanded, its answer row takes flat position 2, pushing later questions
        // down, so child view 2 shows answers[1].
        assertEquals(activity.resources.getStringArray(R.array.faq_answers)[1],
            list.getChildAt(2).findViewById<TextView>(R.id.faq_text)!!.text.toString())
    }

    @Test
    fun privacyPolicyLoadsItsPageAndHidesTheSpinnerWhenDone() {
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        val web = activity.binding.wvPrivacyPolicy
        assertEquals(activity.getString(R.string.url_privacy_policy), shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        // The spinner stays visible until the page reports that it has finished.
        assertEquals(View.VISIBLE, activity.binding.progressBar.visibility)

        // The shadow WebView records the URL without fetching it, so the finish callback is
        // invoked by hand on the activity's own client.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
    }
}
