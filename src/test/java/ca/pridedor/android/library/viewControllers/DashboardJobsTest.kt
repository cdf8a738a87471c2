/*
 * Runs DashboardActivity2 against StubServerRule's server after a real login or guest entry. It
 * checks the bottom navigation, the home feed tabs, the liked tab and the profile tabs. Helpers
 * reach into the home fragment's view pager for each tab's DashboardFeedAdapter and RecyclerView,
 * tap views and idle the main looper, and count the requests the stub recorded by path. Loading is
 * asynchronous, so tests wait with StubServerRule.idleUntil on loading flags, refresh state or
 * adapter contents before asserting. AnnouncedRows replays an adapter's change notifications to
 * show that the rows it announced agree with the rows it reports.
 */
package ca.pridedor.android.library.viewControllers

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiService
import api.RetrofitClient
import app.dashboard.DashboardFeedAdapter
import app.dashboard2.BottomSheetHost
import app.dashboard2.DashboardHomeFragment
import app.forms.SessionPrefs
import app.forms.VersionInfo
import app.zallato.LivePreviewDialog
import app.zallato.MessageDialog
import app.zallato.RegisterDialogFragment
import ca.pridedor.android.library.models.FeedResponse
import ca.pridedor.android.mgbhlmfn.R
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
import testing.StubServerRule
import java.time.Duration

/** The dashboard: bottom navigation, home feed tabs, paging, refresh, preview and likes, liked and profile tabs. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {
    @get:Rule
    val stub = StubServerRule()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the current session preferences; tests write flags here before
     * they build an activity.
     */
    private val prefs get() = SessionPrefs.getPreferences(context)

    /** Logs in at the login screen (or continues as a guest); returns the intent it opens the dashboard with. */
    private fun logIn(member: Boolean, allowNotifications: Boolean = true): Intent =
        StubServerRule.logInAtLoginScreen(member, allowNotifications)

    private fun dashboard(intent: Intent): DashboardActivity2 =
        Robolectric.buildActivity(DashboardActivity2::class.java, intent).setup().get()

    /** The dashboard as the app reopens it for a stored session: no feed passed in. */
    private fun reopened() = dashboard(Intent(context, DashboardActivity2::class.java))

    private fun home(activity: DashboardActivity2): DashboardHomeFragment = activity.homeFragment!!
    /**
     * adapters and views are indexed by tab, with 0 as All; entries can be null, so !! fails any
     * test that asks for a tab not yet set up.
     */
    private fun adapter(activity: DashboardActivity2, tab: Int): DashboardFeedAdapter = home(activity).viewPagerAdapter.adapters[tab]!!
    private fun ids(adapter: DashboardFeedAdapter) = adapter.items.map { it.dataId }
    /**
     * The assertions use these view types: 2 for a card, 3 for the pinned carousel and 6 for the
     * end-of-feed footer.
     */
    private fun rows(adapter: DashboardFeedAdapter) = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
    private fun list(activity: DashboardActivity2, tab: Int): RecyclerView =
        home(activity).viewPagerAdapter.views[tab]!!.findViewById(R.id.dashboard_recyclerview)!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun tap(view: View) { view.performClick(); idle() }
    private fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id)!!)
    private fun tap(fragment: Fragment, id: Int) = tap(fragment.requireView().findViewById<View>(id)!!)
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity
    /**
     * "/api/" is prefixed here, so callers pass only the versioned path; only exact path matches
     * count, and query strings are not part of the match.
     */
    private fun calls(path: String) = stub.server.calls.count { it.path == "/api/$path" }

    /** Opens a home tab as a user does, and waits until its feed is in; opened runs before any answer. */
    private fun openTab(activity: DashboardActivity2, tab: Int, opened: () -> Unit = {}) {
        // The tab itself is clicked, rather than the pager page being set, so the tab layout's own
        // selection path runs.
        home(activity).binding!!.dashboardTabLayout.tabs[tab].performClick()
        // opened runs after the click but before any idling, so observers registered there see
        // every change the answer causes.
        opened()
        // The tab is done once it has items and its refresh has stopped; a tab whose feed stays
        // empty never satisfies this wait.
        StubServerRule.idleUntil { home(activity).viewPagerAdapter.adapters[tab]?.items?.isNotEmpty() == true && !home(activity).swipeRefresh.isRefreshing }
    }

    /** Scrolls a list to its end, as a fling does; a page load starts at once (the loading footer shows). */
    private fun scrollToEnd(list: RecyclerView) = list.scrollBy(0, 100_000)

    /** Pulls to refresh as the swipe gesture does: the layout's listener runs. */
    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        // Setting isRefreshing does not call the listener, so the listener is read from
        // SwipeRefreshLayout's private field by reflection and called directly.
        layout.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The wait ends when the fragment's reload clears the refreshing state.
        StubServerRule.idleUntil { !layout.isRefreshing }
    }

    /** Likes feed items at the server for the logged-in member, as another device would. */
    private fun like(vararg ids: String) {
        // The bearer header is built from the string resource template and the token the login
        // stored.
        val bearer = context.getString(R.string.api_bearer_token, prefs.getString(context.getString(R.string.shared_preferences_token), null))
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        // Each like goes straight through Retrofit rather than the app's screens, and must
        // succeed.
        for (id in ids) assertTrue(api.likeFeedItem(bearer, id).execute().isSuccessful)
    }

    /** Long-presses a row of a list and returns the preview it opens, once its entrance has run. */
    private fun preview(activity: DashboardActivity2, list: RecyclerView, position: Int): LivePreviewDialog {
        // performLongClick returns true only when the row handled the long press.
        assertTrue(list.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick())
        // 500 ms lets the preview's entrance finish before the preview is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity.supportFragmentManager.findFragmentByTag("live_preview") as LivePreviewDialog
    }

    /** Taps a view of the preview; its exit animation runs before the action. */
    private fun tapInPreview(preview: LivePreviewDialog, id: Int) {
        preview.requireView().findViewById<View>(id)!!.performClick()
        // 300 ms covers the exit animation, after which the tapped action runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** Follows the rows the adapter's notifications announce, to compare with the rows it reports. */
    private class AnnouncedRows(private val adapter: RecyclerView.Adapter<*>) : RecyclerView.AdapterDataObserver() {
        /**
         * The count starts from the adapter's size at registration, so an observer must be created
         * before the changes it is meant to check.
         */
        var count = adapter.itemCount
        val outOfRange = ArrayList<String>()
        init { adapter.registerAdapterDataObserver(this) }
        /**
         * A full change names no range, so the count is reset to the adapter's own count.
         */
        override fun onChanged() { count = adapter.itemCount }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Inserting at count appends, while inserting past it is out of range: with count 5,
            // an insert at 5 is fine and an insert at 6 is recorded.
            if (positionStart > count) outOfRange += "insert at $positionStart of $count"
            count += itemCount
        }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // A removal must lie within the announced rows: with count 6, removing 2 at 4 is fine
            // and removing 2 at 5 is recorded.
            if (positionStart + itemCount > count) outOfRange += "remove $positionStart+$itemCount of $count"
            count -= itemCount
        }
        /**
         * A change the adapter made without notifying shows up as a mismatch between the running
         * count and itemCount.
         */
        fun check() {
            assertEquals(listOf<String>(), outOfRange)
            assertEquals(adapter.itemCount, count)
        }
    }

    private fun messageDialog(activity: DashboardActivity2): MessageDialog {
        // Waits for a dialog to be attached, then returns the newest one.
        StubServerRule.idleUntil { activity.supportFragmentManager.fragments.any { it is MessageDialog } }
        return activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().last()
    }

    @Test
    fun bottomNavigationSwitchesBetweenHomeLikedAndTheMembersProfile() {
        val activity = dashboard(logIn(true))

        tap(activity, R.id.likedFragment)
        // The liked tab loads when first shown, so its refresh has to end before visibility is
        // checked.
        StubServerRule.idleUntil { !activity.likedFragment!!.swipeRefresh.isRefreshing }
        assertTrue(home(activity).isHidden)
        assertTrue(activity.likedFragment!!.isVisible)

        tap(activity, R.id.profileFragment)
        assertTrue(activity.likedFragment!!.isHidden)
        assertTrue(activity.profileFragment!!.isVisible)
        // A member gets profileFragment; ownerProfileFragment is the guest profile, which stays
        // unset for a member.
        assertNull(activity.ownerProfileFragment)

        tap(activity, R.id.homeFragment)
        assertTrue(home(activity).isVisible)
        assertTrue(activity.profileFragment!!.isHidden)
    }

    @Test
    fun aGuestHasTheGuestProfileAHomeBadgeAndNoLikedTab() {
        val activity = dashboard(logIn(false))
        // A guest's home item carries a badge showing 1.
        assertEquals(1, activity.binding.dashboardBottomNav.getBadge(R.id.homeFragment)!!.number)

        tap(activity, R.id.likedFragment)
        // For a guest, tapping liked creates no liked fragment, and the selection stays on home.
        assertNull(activity.likedFragment)
        assertEquals(R.id.homeFragment, activity.binding.dashboardBottomNav.selectedItemId)

        tap(activity, R.id.profileFragment)
        assertTrue(activity.ownerProfileFragment!!.isVisible)
        assertNull(activity.profileFragment)
        assertEquals(0, calls("v1/member/deviceToken")) // only a member's token is sent
    }

    @Test
    fun theLoginFeedFillsAllAndEveryOtherTabFetchesItsType() {
        val intent = logIn(true)
        val activity = dashboard(intent)
        // The ids of the feed that the login handed over in the Intent.
        val passed = intent.getParcelableExtra<FeedResponse>("feed_response")!!.feed.map { it.dataId }
        assertEquals(passed, ids(adapter(activity, 0))) // at once, before any answer could arrive

        val types = listOf("NewsItem", "EventItem", "JobItem", "DocumentItem", "FormItem")
        val announced = HashMap<DashboardFeedAdapter, AnnouncedRows>()
        for (tab in 1..5) {
            // Observers attach to every adapter present when each tab is opened, once per adapter
            // through getOrPut, so a tab's adapter is watched from its first fetch on.
            openTab(activity, tab) { home(activity).viewPagerAdapter.adapters.filterNotNull().forEach { announced.getOrPut(it) { AnnouncedRows(it) } } }
            assertEquals(tab, home(activity).binding!!.dashboardViewpager.currentItem)
            // Each tab lists items of just one type, types[tab - 1]; tab 1, for example, holds
            // only NewsItem.
            assertEquals(setOf(types[tab - 1]), adapter(activity, tab).items.map { it.type }.toSet())
            if (tab == 1) assertEquals(listOf("n1", "n2", "n3", "n4", "n5"), ids(adapter(activity, 1)))
        }
        assertEquals(listOf(2, 6), rows(adapter(activity, 5))) // Forms: one card, then the end of the feed
        announced.values.forEach { it.check() }
        assertEquals(1 + 5, calls("v2/feed/mobile/feed")) // the login's, then one per other tab
    }

    @Test
    fun scrollingPagesByOrderKeyToTheEndOfFeedAndPullToRefreshReloadsTheFirstPage() {
        val activity = dashboard(logIn(true))
        val feed = adapter(activity, 0)
        val announced = AnnouncedRows(feed)
        val list = list(activity, 0)
        // Pages append to the first page of five (pinned, e1, j1, p1, f1, as the refresh check
        // below shows), growing the list to 10 and then 12.
        val pages = listOf(
            listOf("pinned", "e1", "j1", "p1", "f1", "p2", "n2", "e2", "j2", "n3"),
            listOf("pinned", "e1", "j1", "p1", "f1", "p2", "n2", "e2", "j2", "n3", "n4", "n5"))
        for (page in pages) {
            scrollToEnd(list)
            // This is checked before any idling, since the answer clears the flag.
            assertTrue(feed.loadingMore) // the loading footer
            StubServerRule.idleUntil { !feed.loadingMore }
            assertEquals(page, ids(feed))
            announced.check()
        }

        scrollToEnd(list) // the next page is empty
        // An empty page sets feedEnded, and one footer row follows the items: 12 items give an
        // itemCount of 13.
        StubServerRule.idleUntil { feed.feedEnded }
        assertEquals(ids(feed).size + 1, feed.itemCount)
        announced.check()
        // Scrolling again brings the footer on screen, so its view holder exists and shows the
        // all-feed end message.
        scrollToEnd(list)
        idle()
        val footer = list.findViewHolderForAdapterPosition(feed.itemCount - 1)!!.itemView
        assertEquals(context.getString(R.string.empty_infinite_scroll_all), footer.findViewById<TextView>(R.id.tv_end_feed)!!.text.toString())

        pullToRefresh(home(activity).swipeRefresh)
        // A refresh drops the paged items and loads only the first page of five again.
        assertEquals(listOf("pinned", "e1", "j1", "p1", "f1"), ids(feed))
        assertEquals(listOf(3, 2, 2, 2, 2), rows(feed)) // the carousel and four cards, no footer
        announced.check()
    }

    @Test
    fun aGuestPagesThePublicFeedThenGetsTheRegisterHintOnceWhoseRegisterOpensRegistration() {
        val activity = dashboard(logIn(false))
        val feed = adapter(activity, 0)
        val list = list(activity, 0)
        scrollToEnd(list)
        StubServerRule.idleUntil { !feed.loadingMore }
        scrollToEnd(list)
        StubServerRule.idleUntil { feed.feedEnded }
        // The guest's public feed is shorter than the member's, since n2 and j2 are not in it.
        assertEquals(listOf("pinned", "e1", "j1", "p1", "f1", "p2", "e2", "n3", "n4", "n5"), ids(feed))

        fun hints() = activity.supportFragmentManager.fragments.filterIsInstance<RegisterDialogFragment>()
        fun scrollAgain() { list.scrollBy(0, -300); scrollToEnd(list); idle() }
        // The hint appears once the feed has ended and the list is scrolled to its end again.
        scrollToEnd(list)
        idle()
        val hint = hints().single()
        tap(hint, R.id.button_dismiss)
        assertTrue(hints().isEmpty())
        scrollAgain()
        assertTrue(hints().isEmpty()) // once per tab

        tap(activity, R.id.profileFragment)
        tap(activity, R.id.homeFragment) // coming back to home allows it again
        scrollAgain()
        tap(hints().single(), R.id.button_register)
        val register = started(activity)
        assertEquals(LoginActivity::class.java.name, register.component!!.className)
        assertTrue(register.getBooleanExtra("go2register", false))
        // Opening registration from the hint also finishes the dashboard.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun longPressVibratesAndThePreviewLikesAndUnlikesInEveryTabAndACardOpensItsArticle() {
        val activity = dashboard(logIn(true))
        openTab(activity, 1) // News; n1 is also pinned on All
        val news = adapter(activity, 1)
        fun liked() = listOf(news.items.first { it.dataId == "n1" }.isLiked,
            adapter(activity, 0).pinnedAdapter!!.items.first { it.dataId == "n1" }.isLiked)

        // n1 appears both as a News card and in All's pinned carousel, and liked() reads both
        // copies, which must flip together.
        val preview = preview(activity, list(activity, 1), 0)
        // The long press vibrates for 50 ms.
        assertEquals(50L, shadowOf(context.getSystemService(Vibrator::class.java)).milliseconds)
        assertEquals(context.getString(R.string.button_favorite), preview.requireView().findViewById<TextView>(R.id.text_favorite)!!.text.toString())
        tapInPreview(preview, R.id.btn_favorite)
        StubServerRule.idleUntil { liked() == listOf(true, true) }
        // Each tap sends exactly one like call.
        assertEquals(1, calls("v2/likes/n1/like"))

        val again = preview(activity, list(activity, 1), 0)
        assertEquals(context.getString(R.string.button_unfavorite), again.requireView().findViewById<TextView>(R.id.text_favorite)!!.text.toString())
        tapInPreview(again, R.id.btn_favorite)
        StubServerRule.idleUntil { liked() == listOf(false, false) }
        assertEquals(1, calls("v2/likes/n1/dislike"))

        // Position 1 in News is n2, and a plain tap opens its article by id.
        tap(list(activity, 1).findViewHolderForAdapterPosition(1)!!.itemView)
        val article = started(activity)
        assertEquals(ArticleViewerActivity::class.java.name, article.component!!.className)
        assertEquals("n2", article.getStringExtra("extra_data_id"))
    }

    @Test
    fun aGuestsPreviewOffersNoFavoriteAndOpensTheArticle() {
        val activity = dashboard(logIn(false))
        openTab(activity, 2) // Events
        val preview = preview(activity, list(activity, 2), 0)
        // A guest's preview hides its menu card.
        assertEquals(View.GONE, preview.requireView().findViewById<View>(R.id.menu_card)!!.visibility)

        tapInPreview(preview, R.id.preview_card)
        val article = started(activity)
        assertEquals(ArticleViewerActivity::class.java.name, article.component!!.className)
        assertEquals("e1", article.getStringExtra("extra_data_id"))
        // The preview closes itself as the article opens.
        assertNull(activity.supportFragmentManager.findFragmentByTag("live_preview"))
    }

    @Test
    fun theLikedTabListsPagesAsksAgainForAPageThatFailedAndRefreshes() {
        val intent = logIn(true)
        // The likes are made at the server before the dashboard starts; the liked tab's first page
        // holds five of the seven.
        like("e1", "j1", "p1", "f1", "p2", "n2", "e2")
        val activity = dashboard(intent)
        tap(activity, R.id.likedFragment)
        val fragment = activity.likedFragment!!
        StubServerRule.idleUntil { !fragment.swipeRefresh.isRefreshing }
        val liked = fragment.adapter
        val announced = AnnouncedRows(liked)
        assertEquals(listOf("e1", "j1", "p1", "f1", "p2"), ids(liked))
        assertTrue(liked.items.all { it.isLiked })

        val list = fragment.binding.dashboardLikedRecyclerview
        // the network drops for one page: nothing listens on the app's server address
        stub.dropNetwork()
        scrollToEnd(list)
        // A failed page shows a MessageDialog, and only its appearance is checked before the
        // network comes back.
        messageDialog(activity)
        stub.restoreNetwork()

        // Scrolling away and back lets the list ask for the failed page again.
        list.scrollBy(0, -300)
        scrollToEnd(list)
        StubServerRule.idleUntil { !liked.loadingMore }
        assertEquals(listOf("e1", "j1", "p1", "f1", "p2", "n2", "e2"), ids(liked))
        scrollToEnd(list)
        StubServerRule.idleUntil { liked.feedEnded } // an empty page: the end of the list
        // Seven items plus the footer row.
        assertEquals(8, liked.itemCount)

        pullToRefresh(fragment.swipeRefresh)
        assertEquals(listOf("e1", "j1", "p1", "f1", "p2"), ids(liked))
        // A refresh goes back to the first five, with no footer.
        assertEquals(5, liked.itemCount)
        announced.check()
    }

    @Test
    fun unlikingOnTheLikedTabRemovesTheCardAndClearsItsHeartOnHome() {
        logIn(true)
        like("e1", "j1")
        // The Intent has no feed, so home fetches its own, and the wait ends once that feed shows
        // e1 as liked.
        val activity = reopened()
        StubServerRule.idleUntil { home(activity).viewPagerAdapter.adapters[0]?.items?.firstOrNull { it.dataId == "e1" }?.isLiked == true }

        tap(activity, R.id.likedFragment)
        val fragment = activity.likedFragment!!
        StubServerRule.idleUntil { !fragment.swipeRefresh.isRefreshing }
        val list = fragment.binding.dashboardLikedRecyclerview
        // The card is gone right after the tap, while home's copy is cleared asynchronously, as
        // the next wait shows.
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_feed_heart)!!)
        assertEquals(listOf("j1"), ids(fragment.adapter))
        StubServerRule.idleUntil { !adapter(activity, 0).items.first { it.dataId == "e1" }.isLiked }
        assertEquals(1, calls("v2/likes/e1/dislike"))

        // j1's article comes back as removed
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val article = started(activity)
        assertEquals("j1", article.getStringExtra("extra_data_id"))
        // A cancelled result naming j1 is how the article viewer reports a removed item; the liked
        // tab drops the card and sends a dislike for it.
        shadowOf(activity).receiveResult(article, Activity.RESULT_CANCELED, Intent().putExtra("return_intent_extra", "j1"))
        assertTrue(fragment.adapter.items.isEmpty())
        StubServerRule.idleUntil { calls("v2/likes/j1/dislike") == 1 }
    }

    @Test
    fun theMembersProfileTabShowsTheNameAndOpensEachRow() {
        val activity = dashboard(logIn(true))
        tap(activity, R.id.profileFragment)
        val profile = activity.profileFragment!!
        fun name() = profile.requireView().findViewById<TextView>(R.id.profile_name)!!.text.toString()
        assertEquals("Alex Member", name())

        val rows = listOf(R.id.faq2 to FrequentlyAskedQuestionsActivity::class.java, R.id.contact to ContactSupportActivity::class.java,
            R.id.privacy_policy to PrivacyPolicyActivity::class.java, R.id.app_appearance to ThemeSettingsActivity::class.java,
            R.id.about_us to AboutUsActivity::class.java, R.id.profile_edit to ProfileEditActivity::class.java)
        // Each row opens its screen; the Intent from the last row, profile edit, is kept so a
        // result can be returned to it.
        var edit: Intent? = null
        for ((id, screen) in rows) {
            tap(profile, id)
            edit = started(activity)
            assertEquals(screen.name, edit.component!!.className)
        }
        // New names are saved the way the edit screen would save them; the OK result then makes
        // the profile read them again.
        SessionPrefs.saveUserDetails(context, "member", "member@example.com", "Sam", "Member")
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null)
        assertEquals("Sam Member", name())

        tap(profile, R.id.share_app)
        val chooser = started(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(context.getString(R.string.play_store_link)))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)) // a device has been up longer than its 1.5 s debounce
        tap(profile, R.id.version)
        // The version row copies the version string to the clipboard.
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(VersionInfo.getVersionString(context), clip.getItemAt(0).text.toString())
    }

    @Test
    fun aGuestsProfileTabLeadsToRegistrationOrLoginAndTheInfoScreens() {
        val activity = dashboard(logIn(false))
        tap(activity, R.id.profileFragment)
        val profile = activity.ownerProfileFragment!!

        for ((id, screen) in listOf(R.id.faq2 to FrequentlyAskedQuestionsActivity::class.java, R.id.privacy_policy to PrivacyPolicyActivity::class.java,
                R.id.app_appearance to ThemeSettingsActivity::class.java, R.id.about_us to AboutUsActivity::class.java)) {
            tap(profile, id)
            assertEquals(screen.name, started(activity).component!!.className)
        }
        tap(profile, R.id.share_app)
        assertEquals(Intent.ACTION_CHOOSER, started(activity).action)

        tap(profile, R.id.button_register)
        val register = started(activity)
        assertEquals(LoginActivity::class.java.name, register.component!!.className)
        assertTrue(register.getBooleanExtra("go2register", false))
        // The register button finishes the dashboard, yet the next tap still starts the login
        // screen, this time without the register flag.
        assertTrue(activity.isFinishing)
        tap(profile, R.id.login)
        val login = started(activity)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertFalse(login.hasExtra("go2register"))
    }

    @Test
    fun theReleaseNotesFlagShowsTheNotesOnce() {
        val intent = logIn(true)
        val flag = context.getString(R.string.shared_preferences_should_show_release_notes)
        // commit() writes synchronously, so the flag is in place before the activity reads it.
        prefs.edit().putBoolean(flag, true).commit()
        val activity = dashboard(intent)

        val sheet = activity.supportFragmentManager.findFragmentByTag("ReleaseNotes") as BottomSheetHost
        assertTrue(sheet.requireView().findViewById<TextView>(R.id.release_notes)!!.text.startsWith("What's new"))
        // Showing the notes clears the flag at once, which is why the second dashboard on the last
        // line shows none.
        assertFalse(prefs.getBoolean(flag, true))
        tap(sheet, R.id.close_button)
        assertNull(activity.supportFragmentManager.findFragmentByTag("ReleaseNotes"))
        assertNull(dashboard(intent).supportFragmentManager.findFragmentByTag("ReleaseNotes"))
    }

    @Test
    fun aDeniedNotificationPermissionIsRememberedAndNotAskedForAgain() {
        val intent = logIn(true, allowNotifications = false)
        val activity = dashboard(intent)
        // With notifications not allowed at login, the dashboard requests POST_NOTIFICATIONS on
        // start.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The denial is stored in preferences, and a new dashboard then makes no request.
        assertTrue(prefs.getBoolean(context.getString(R.string.shared_preferences_user_deny_notification_permission), false))
        assertNull(shadowOf(dashboard(intent)).lastRequestedPermission)
    }

    @Test
    fun theNotificationRationaleAsksOnOkAndRemembersACancel() {
        val intent = logIn(true, allowNotifications = false)
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = dashboard(intent)
        val rationale = messageDialog(activity)
        assertEquals(context.getString(R.string.alert_message_notification_permission_rationale),
            rationale.requireView().findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        // OK on the rationale leads to the actual permission request.
        tap(rationale, R.id.dialog_button_positive)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        val again = dashboard(intent)
        // Cancel on a second dashboard's rationale requests nothing and stores the denial, just as
        // a refusal does.
        tap(messageDialog(again), R.id.dialog_button_negative)
        assertNull(shadowOf(again).lastRequestedPermission)
        assertTrue(prefs.getBoolean(context.getString(R.string.shared_preferences_user_deny_notification_permission), false))
    }

    @Test
    fun theDeviceTokenIsSentAgainOnlyOnceTwelveHoursHavePassed() {
        val intent = logIn(true) // the login sends it
        val sentKey = context.getString(R.string.shared_preferences_device_token_sent_time)
        dashboard(intent)
        // Two feed calls means the login's and the dashboard's own; any token send during start
        // would have happened by then.
        StubServerRule.idleUntil { calls("v2/feed/mobile/feed") == 2 } // the dashboard's own start is done
        assertEquals(1, calls("v1/member/deviceToken"))

        // Sets the last send 12 hours and 1 ms in the past, just beyond the threshold, so the next
        // dashboard sends the token again.
        val lastSent = System.currentTimeMillis() - 12 * 60 * 60 * 1000L - 1
        prefs.edit().putLong(sentKey, lastSent).commit()
        dashboard(intent)
        StubServerRule.idleUntil { calls("v1/member/deviceToken") == 2 }
        // After the send, the stored time moves past the old value.
        StubServerRule.idleUntil { prefs.getLong(sentKey, 0) > lastSent }
    }
}
