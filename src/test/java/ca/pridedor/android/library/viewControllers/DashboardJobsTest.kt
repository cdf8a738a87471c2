package ca.pridedor.android.library.viewControllers

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardFeedAdapter
import app.dashboard2.DashboardHomeFragment
import app.forms.SessionPrefs
import ca.pridedor.android.mgbhlmfn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule

/** The dashboard's jobs (home feed tabs, paging, refresh, tag filter, likes, preview, liked and profile tabs) against the stub. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {
    @get:Rule
    val stub = StubServerRule()

    private val context = RuntimeEnvironment.getApplication()

    /** Logs in at the login screen (or continues as a guest) and returns the intent it starts the dashboard with. */
    private fun logIn(member: Boolean): Intent {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val form = login.fragment.binding!!
        if (member) {
            form.etField1Login.setText("member")
            form.etField2Login.setText("password1")
            form.buttonMain.performClick()
        } else form.buttonSkipRegistration.performClick()
        var started: Intent? = null
        StubServerRule.idleUntil { started = shadowOf(login).nextStartedActivity; started != null }
        return started!!
    }

    private fun dashboard(intent: Intent): DashboardActivity2 =
        Robolectric.buildActivity(DashboardActivity2::class.java, intent).setup().visible().get()

    private fun home(activity: DashboardActivity2): DashboardHomeFragment = activity.homeFragment!!

    private fun adapter(activity: DashboardActivity2, tab: Int): DashboardFeedAdapter? = home(activity).viewPagerAdapter.adapters[tab]

    private fun ids(adapter: DashboardFeedAdapter?) = adapter!!.items.map { it.dataId }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun list(activity: DashboardActivity2, tab: Int): RecyclerView =
        home(activity).viewPagerAdapter.views[tab]!!.findViewById(R.id.dashboard_recyclerview)

    private fun rows(activity: DashboardActivity2, tab: Int): List<Int> {
        val a = adapter(activity, tab)!!
        return (0 until a.itemCount).map { a.getItemViewType(it) }
    }

    @Test
    fun explore() {
        val activity = dashboard(logIn(true))
        idle()
        val rv = list(activity, 0)
        println("rv h=" + rv.height + " children=" + rv.childCount + " rows " + rows(activity, 0))
        for (k in 0 until 4) {
            val before = adapter(activity, 0)!!.items.size
            rv.scrollBy(0, 100000)
            println("after scroll rows " + rows(activity, 0))
            try { StubServerRule.idleUntil { adapter(activity, 0)!!.items.size > before || adapter(activity, 0)!!.loadingMore } } catch (e: AssertionError) { println("timeout") }
            println("page " + ids(adapter(activity, 0)) + " rows " + rows(activity, 0) + " children " + rv.childCount)
        }
    }

    @Test
    fun exploreGuest() {
        val activity = dashboard(logIn(false))
        idle()
        val rv = list(activity, 0)
        println("G rows " + rows(activity, 0) + ids(adapter(activity, 0)))
        for (k in 0 until 4) {
            val before = adapter(activity, 0)!!.items.size
            rv.scrollBy(0, 100000)
            try { StubServerRule.idleUntil { adapter(activity, 0)!!.items.size > before || adapter(activity, 0)!!.loadingMore } } catch (e: AssertionError) { println("timeout") }
            println("G page " + ids(adapter(activity, 0)) + " rows " + rows(activity, 0))
        }
        rv.scrollBy(0, 100000); idle()
        println("G fragments " + activity.supportFragmentManager.fragments)
        activity.binding.dashboardBottomNav.selectedItemId = R.id.profileFragment
        idle()
        println("G fragments " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName + " hidden=" + it.isHidden })
        activity.binding.dashboardBottomNav.selectedItemId = R.id.likedFragment
        idle()
        println("G fragments " + activity.supportFragmentManager.fragments.map { it.javaClass.simpleName + " hidden=" + it.isHidden })
    }
}
