/*
 * Exercises the member profile tab of DashboardActivity2 and ProfileEditActivity against the stub
 * server. Each test first stores a member session the way login does, optionally with stale
 * tokens, then starts the activity, edits binding fields and clicks. Waits go through
 * StubServerRule.idleUntil, mostly via awaitDialog on a MessageDialog title. Results are checked
 * against SessionPrefs, the member the stub keeps and the calls it recorded with their status
 * codes. Token expiry is covered both when the refresh works and the request is retried, and when
 * it fails and the session is dropped.
 */
package ca.pridedor.android.library.viewControllers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.ApiService
import api.RetrofitClient
import app.dashboard2.DashboardProfileFragment
import app.forms.SessionPrefs
import app.zallato.MessageDialog
import ca.pridedor.android.mgbhlmfn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule

/** The member profile tab (edit, log out) and ProfileEditActivity (name, password, delete), against the stub. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditJobsTest {
    @get:Rule
    val stub = StubServerRule()

    private val context = RuntimeEnvironment.getApplication()
    private val prefs get() = SessionPrefs.getPreferences(context)
    private fun pref(key: Int) = prefs.getString(context.getString(key), null)
    /**
     * Builds a new ApiService from the shared Retrofit client on each access, so a test can call
     * the stub directly, outside the activities.
     */
    private val api get() = RetrofitClient.getRetrofit().create(ApiService::class.java)

    /** Stores a member session as the login chain does; the given tokens replace the real ones. */
    private fun signIn(token: String? = null, refresh: String? = null): String {
        // Gets a real session from the stub; its JSON supplies both tokens unless the caller
        // passes replacements.
        val tokens = stub.signIn(false)
        // A non-null token argument replaces the real access token, which is how tests plant a
        // stale one.
        val access = token ?: StubServerRule.accessToken(tokens)
        prefs.edit().putString(context.getString(R.string.shared_preferences_token), access)
            .putString(context.getString(R.string.shared_preferences_refresh_token), refresh ?: tokens.get(context.getString(R.string.api_refresh_token)).asString)
            .commit()
        // Saves the same user details a member login stores, so the profile has names to show and
        // edit.
        SessionPrefs.saveUserDetails(context, "member", "member@example.com", "Alex", "Member")
        // Returns the access token that was stored, so a test can later check that the server
        // refuses it.
        return access
    }

    /**
     * With a null intent the activity starts with a default one; the first test passes the intent
     * the dashboard started.
     */
    private fun edit(intent: Intent? = null): ProfileEditActivity =
        Robolectric.buildActivity(ProfileEditActivity::class.java, intent).setup().get()

    private fun profileTab(dashboard: DashboardActivity2): DashboardProfileFragment {
        // Choosing the bottom nav item switches tabs; idling lets the fragment transaction finish
        // before profileFragment is read.
        dashboard.binding.dashboardBottomNav.selectedItemId = R.id.profileFragment
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard.profileFragment!!
    }

    private fun dialogs(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>()

    /**
     * Collects the title text of every MessageDialog, in the order the fragment manager lists
     * them.
     */
    private fun titles(activity: FragmentActivity) =
        dialogs(activity).map { it.requireView().findViewById<TextView>(R.id.dialog_title)!!.text.toString() }

    /** Waits for a MessageDialog with this title. */
    private fun awaitDialog(activity: FragmentActivity, title: Int) {
        val text = context.getString(title)
        try {
            // An AssertionError from idleUntil is caught and thrown again with the titles that did
            // show, to make the failure readable.
            StubServerRule.idleUntil { titles(activity).contains(text) }
        } catch (e: AssertionError) {
            throw AssertionError("no dialog \"$text\" among ${titles(activity)}")
        }
    }

    private fun tapDialog(activity: FragmentActivity, button: Int) {
        // last() takes the newest dialog and throws if none is showing.
        dialogs(activity).last().requireView().findViewById<View>(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Deleting takes two steps: the button asks for confirmation, and only the dialog's positive
     * button goes ahead.
     */
    private fun confirmDelete(activity: ProfileEditActivity) {
        activity.binding.btnDeleteAccount.performClick()
        awaitDialog(activity, R.string.alert_message_delete_account_confirm)
        tapDialog(activity, R.id.dialog_button_positive)
    }

    private fun startedLogin(activity: Activity): Intent {
        var started: Intent? = null
        StubServerRule.idleUntil {
            started = shadowOf(activity).nextStartedActivity
            // Any other started intent is consumed and skipped; polling ends only once
            // LoginActivity is started.
            started?.component?.className == LoginActivity::class.java.name
        }
        return started!!
    }

    @Test
    fun editedNameIsSavedAndTheProfileTabShowsIt() {
        signIn()
        val dashboard = Robolectric.buildActivity(DashboardActivity2::class.java).setup().get()
        val tab = profileTab(dashboard)
        tab.requireView().findViewById<View>(R.id.profile_edit)!!.performClick()
        // Robolectric does not launch the edit screen by itself; its intent is taken from the
        // dashboard's shadow and passed to edit() below.
        val intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(ProfileEditActivity::class.java.name, intent.component!!.className)

        val activity = edit(intent)
        activity.binding.etFirstName.setText("Sam")
        activity.binding.etLastName.setText("Rivers")
        activity.binding.btnSave.performClick()
        awaitDialog(activity, R.string.alert_message_profile_change_successful)
        assertEquals("Sam Rivers", activity.binding.profileName.text.toString())
        // The member the stub keeps shows that the save reached the server, not just the screen.
        assertEquals("Rivers", stub.server.member("member")!!.get("lastName").asString)

        // The result delivered is RESULT_CANCELED, yet the tab is expected to show the new name,
        // so it must not wait for RESULT_OK to refresh.
        shadowOf(dashboard).receiveResult(intent, Activity.RESULT_CANCELED, null)
        assertEquals("Sam Rivers", tab.requireView().findViewById<TextView>(R.id.profile_name)!!.text.toString())
    }

    @Test
    fun logOutFromTheProfileTabRestartsAtLogin() {
        val token = signIn()
        // This stored device token is expected in the logout request's body.
        SessionPrefs.saveDeviceToken(context, "device-1")
        val dashboard = Robolectric.buildActivity(DashboardActivity2::class.java).setup().get()
        profileTab(dashboard).requireView().findViewById<View>(R.id.logout)!!.performClick()

        val login = startedLogin(dashboard)
        // single() fails unless exactly one logout call was made.
        val logout = stub.server.calls.single { it.path.endsWith("users/logout") }
        assertEquals(200, logout.status)
        assertEquals("device-1", logout.body.get("deviceToken").asString)
        // The token from before logout must get a 401 afterwards, showing the server ended the
        // session too.
        assertEquals(401, api.getProfile(context.getString(R.string.api_bearer_token, token)).execute().code())
        // Starts LoginActivity with the intent it was given; after that, no token may be stored.
        Robolectric.buildActivity(LoginActivity::class.java, login).setup()
        assertNull(pref(R.string.shared_preferences_token))
    }

    @Test
    fun passwordIsChangedAndTheFieldsCleared() {
        signIn()
        val activity = edit()
        assertFalse(activity.binding.tv1.isShown) // no groups stored: the Groups heading hides with its card
        activity.binding.etCurrentPassword.setText("password1")
        activity.binding.etPassword.setText("newpass99")
        activity.binding.etConfirmPassword.setText("newpass99")
        activity.binding.btnUpdatePass.performClick()

        awaitDialog(activity, R.string.alert_message_password_change_successful)
        // Both password fields are expected to be emptied after a successful change.
        assertEquals("", activity.binding.etCurrentPassword.text.toString())
        assertEquals("", activity.binding.etPassword.text.toString())
        // The stub keeps the password as sent, so the new one can be compared directly.
        assertEquals("newpass99", stub.server.member("member")!!.get("password").asString)
    }

    @Test
    fun mismatchedOrEmptyPasswordFieldsAreShownBeforeAnyCall() {
        signIn()
        val activity = edit()
        activity.binding.etCurrentPassword.setText("password1")
        activity.binding.etPassword.setText("newpass99")
        activity.binding.etConfirmPassword.setText("newpass98")
        activity.binding.btnUpdatePass.performClick()
        // The mismatch is reported first, while all three fields still hold text.
        awaitDialog(activity, R.string.alert_message_password_must_match)

        Thread.sleep(600) // the button's debounce interval, in wall-clock time
        activity.binding.etCurrentPassword.setText("")
        // The new fields still differ, yet the empty-field message is expected, so an empty field
        // is reported in place of a mismatch.
        activity.binding.btnUpdatePass.performClick()
        awaitDialog(activity, R.string.alert_message_password_cannot_be_empty)
        // Neither attempt may send a request to the password endpoint.
        assertEquals(0, stub.server.calls.count { it.path.endsWith("me/password") })
    }

    @Test
    fun aFailedDeleteEndsTheWaitThenTheNextConfirmsAndReturnsToLogin() {
        signIn()
        val activity = edit()
        // the first try fails, as nothing listens on the server address: the wait ends with the error
        stub.dropNetwork()
        confirmDelete(activity)
        awaitDialog(activity, R.string.alert_message_call_failure_connect_exception)
        // The dialog tagged "loading" must be gone once the error shows.
        assertNull(activity.supportFragmentManager.findFragmentByTag("loading"))
        tapDialog(activity, R.id.dialog_button_single)
        // The network comes back only after the error is dismissed, so the second try can reach
        // the stub.
        stub.restoreNetwork()

        Thread.sleep(600) // the button's debounce interval, in wall-clock time
        confirmDelete(activity)

        awaitDialog(activity, R.string.alert_message_delete_account_success)
        // After a successful delete, the stub no longer holds the member.
        assertNull(stub.server.member("member"))
        tapDialog(activity, R.id.dialog_button_single)
        // Dismissing the success dialog leads to LoginActivity.
        startedLogin(activity)
    }

    @Test
    fun rejectedTokenIsRefreshedOnceAndTheSaveRetried() {
        // Only the access token is stale; the real refresh token is kept.
        signIn(token = "stale.access.token")
        val activity = edit()
        activity.binding.etFirstName.setText("Sam")
        activity.binding.btnSave.performClick()

        awaitDialog(activity, R.string.alert_message_profile_change_successful)
        // The first save gets a 401, and the retry after the refresh gets a 200.
        assertEquals(listOf(401, 200), stub.server.calls.filter { it.path.endsWith("me/profile") }.map { it.status })
        // Exactly one refresh call is made for the failed save.
        assertEquals(1, stub.server.calls.count { it.path.endsWith("mobile/refresh") })
        assertNotEquals("stale.access.token", pref(R.string.shared_preferences_token))
    }

    @Test
    fun failedRefreshClearsTheSessionAndOkRestartsAtLogin() {
        // With both tokens stale, the refresh is refused as well.
        signIn(token = "stale.access.token", refresh = "stale.refresh.token")
        val activity = edit()
        activity.binding.btnSave.performClick()

        awaitDialog(activity, R.string.alert_message_session_expired)
        assertNull(pref(R.string.shared_preferences_token))
        // The user type is set to "NONE" rather than removed, while the token itself is removed.
        assertEquals("NONE", pref(R.string.shared_preferences_user_type))
        tapDialog(activity, R.id.dialog_button_single)
        // Tapping the single button on the session-expired dialog restarts at LoginActivity.
        startedLogin(activity)
    }
}
