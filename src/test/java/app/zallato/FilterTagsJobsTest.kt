/*
 * Runs the dashboard's tag filter against the stub server, reaching the dashboard through the
 * login screen as a member or a guest. openFilter taps the toolbar button and waits until the
 * FilterTagsDialog holds five popular tags. The tests then choose tags by search or from the
 * popular list and apply them. They check the chips on the home screen and the item ids each feed
 * tab loads, and the guest test also counts the tag endpoints that were called. A failing session
 * renewal is shown to end in the session-expired dialog and the login screen.
 */
package app.zallato

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.Networking
import ca.pridedor.android.library.viewControllers.DashboardActivity2
import ca.pridedor.android.library.viewControllers.LoginActivity
import ca.pridedor.android.mgbhlmfn.R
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
import testing.StubServerRule
import view.handlers.TagRadioButton
import java.time.Duration

/** Filtering the dashboard feed by tags: the toolbar's FilterTagsDialog, against the stub. */
@RunWith(RobolectricTestRunner::class)
class FilterTagsJobsTest {
    @get:Rule
    val stub = StubServerRule()

    private val context = RuntimeEnvironment.getApplication()

    /** Logs in at the login screen (or continues as a guest) and opens the dashboard it starts. */
    private fun dashboard(member: Boolean): DashboardActivity2 =
        Robolectric.buildActivity(DashboardActivity2::class.java, StubServerRule.logInAtLoginScreen(member, true)).setup().get()

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Holds the wall-clock time of the last openFilter tap and is shared across calls within one
     * test; it starts at 0, so the first open never waits.
     */
    private var lastOpened = 0L

    /** Taps the toolbar's search button (its taps are 600 ms apart at least) and waits for the popular tags. */
    private fun openFilter(activity: DashboardActivity2): FilterTagsDialog {
        // Waits on real time, not the looper clock, until more than 600 ms have passed since the
        // previous open.
        StubServerRule.idleUntil { System.currentTimeMillis() - lastOpened > 600 }
        lastOpened = System.currentTimeMillis()
        activity.findViewById<View>(R.id.toolbar_btn_end)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if no fragment with the "filter_tags" tag was shown.
        val dialog = activity.supportFragmentManager.findFragmentByTag("filter_tags") as FilterTagsDialog
        StubServerRule.idleUntil { dialog.binding!!.tagsPopular.childCount == 5 }
        return dialog
    }

    private fun chips(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) as TagRadioButton }
    private fun names(group: ViewGroup) = chips(group).map { it.text.toString() }

    /** Taps a chip as a user does: on its row, which flips it and reports the click. */
    private fun tap(group: ViewGroup, name: String) {
        // The click goes to the chip's root view, the one that flips the chip and reports the
        // click.
        chips(group).first { it.text.toString() == name }.binding.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types a search; it runs once the typing has paused for a second. */
    private fun search(dialog: FilterTagsDialog, text: String) {
        dialog.binding!!.etSearchBar.setText(text)
        // Advancing the looper clock by 1000 ms lets the search that waits for typing to pause
        // run.
        idleFor(1000)
    }

    private fun allTab(activity: DashboardActivity2) =
        activity.homeFragment!!.viewPagerAdapter.adapters[0]?.items?.map { it.dataId }

    /**
     * Passes only when the tab's item ids equal the given list exactly and in the same order.
     */
    private fun waitForFeed(activity: DashboardActivity2, tab: Int, ids: List<String>) =
        StubServerRule.idleUntil { activity.homeFragment!!.viewPagerAdapter.adapters[tab]?.items?.map { it.dataId } == ids }

    /**
     * Counts only calls whose path equals "/api/" plus the argument exactly.
     */
    private fun calls(path: String) = stub.server.calls.count { it.path == "/api/$path" }

    @Test
    fun tagsFoundBySearchAndChosenFromThePopularListFilterEveryTabUntilCleared() {
        val activity = dashboard(true)
        val home = activity.homeFragment!!
        val dialog = openFilter(activity)
        search(dialog, "art")
        StubServerRule.idleUntil { dialog.binding!!.tagsResults.childCount > 0 }
        assertEquals(listOf("Arts"), names(dialog.binding!!.tagsResults))

        tap(dialog.binding!!.tagsResults, "Arts")
        tap(dialog.binding!!.tagsPopular, "Youth")
        assertEquals(setOf("Arts", "Youth"), names(dialog.binding!!.tagsSelectedRb).toSet())
        dialog.binding!!.buttonFilter.performClick()
        // 350 ms lets the dialog finish dismissing, after which no fragment carries its tag.
        idleFor(350)
        assertNull(activity.supportFragmentManager.findFragmentByTag("filter_tags"))
        assertEquals(setOf("Arts", "Youth"), names(home.binding!!.tagsSelected).toSet())
        assertEquals(View.VISIBLE, home.binding!!.filteredTags.visibility)
        waitForFeed(activity, 0, listOf("e1", "f1", "p2", "e2", "n3"))
        waitForFeed(activity, 1, listOf("n3")) // News

        tap(home.binding!!.tagsSelected, "Youth") // a chip on the home screen drops its tag
        // Dropping Youth removes f1 from the All tab, and the remaining order is unchanged.
        waitForFeed(activity, 0, listOf("e1", "p2", "e2", "n3"))

        val again = openFilter(activity) // starts from the home screen's tags
        assertEquals(listOf("Arts"), names(again.binding!!.tagsSelectedRb))
        again.binding!!.buttonClearSelected.performClick()
        again.binding!!.buttonFilter.performClick()
        idleFor(350)
        assertEquals(View.GONE, home.binding!!.filteredTags.visibility)
        // With all tags cleared, the chip bar hides and the All tab goes back to its unfiltered
        // feed, starting with "pinned".
        waitForFeed(activity, 0, listOf("pinned", "e1", "j1", "p1", "f1"))
    }

    @Test
    fun aGuestSearchesAndChoosesFromTheOpenTags() {
        val activity = dashboard(false)
        val dialog = openFilter(activity)
        search(dialog, "you")
        StubServerRule.idleUntil { dialog.binding!!.tagsResults.childCount > 0 }
        tap(dialog.binding!!.tagsResults, "Youth")
        dialog.binding!!.buttonFilter.performClick()
        idleFor(350)
        waitForFeed(activity, 0, listOf("f1", "e2"))

        // A guest calls only the v2 open tag endpoints, once for the popular list and once for the
        // search, and never the v1 mobile ones.
        assertEquals(listOf(1, 1, 0, 0), listOf(calls("v2/open/tags/popular"), calls("v2/open/tags/search"),
            calls("v1/tags/mobile/popular"), calls("v1/tags/mobile/search")))
    }

    @Test
    fun aSearchWhoseSessionCannotBeRenewedShowsTheSessionDialogWhoseOkGoesToLogin() {
        val activity = dashboard(true)
        val dialog = openFilter(activity)
        // Replacing both the access and the refresh token makes the search's renewal fail at the
        // stub, which brings up the session-expired dialog.
        Networking.getInstance().token = "expired"
        Networking.getInstance().refreshToken = "expired"
        search(dialog, "art")

        StubServerRule.idleUntil { activity.supportFragmentManager.fragments.any { it is MessageDialog } }
        val expired = activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single().requireView()
        assertEquals(context.getString(R.string.alert_message_session_expired), expired.findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        expired.findViewById<View>(R.id.dialog_button_single)!!.performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Its single button starts LoginActivity and finishes the dashboard.
        assertTrue(activity.isFinishing)
    }
}
