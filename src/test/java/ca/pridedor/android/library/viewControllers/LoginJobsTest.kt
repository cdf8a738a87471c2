/*
 * Drives the login screen in Robolectric against a stub server, covering member login, input
 * checks, registration, password reset and guest entry. Each test builds a fresh LoginActivity,
 * fills fields in its fragment's binding and clicks the main button. It then idles the main looper
 * until the stub's answer shows up as a started dashboard intent, a MessageDialog title or label
 * text. Assertions then read SessionPrefs values and what the stub recorded: calls, members and
 * reset requests. StubServerRule is a JUnit rule, so each test gets it set up before and torn down
 * after.
 */
package ca.pridedor.android.library.viewControllers

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dashboard2.RegisterFragment
import app.forms.SessionPrefs
import app.zallato.MessageDialog
import ca.pridedor.android.library.models.FeedResponse
import ca.pridedor.android.mgbhlmfn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** Log in, register, reset the password and continue as a guest from the login screen, against the stub. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @get:Rule
    val stub = StubServerRule()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, so SessionPrefs is asked again on each read, after the
     * activity has written.
     */
    private val prefs get() = SessionPrefs.getPreferences(context)
    /**
     * Reads the string stored under the key named by this resource id; null when nothing is
     * stored, which the tests use to check that a token was never saved.
     */
    private fun pref(key: Int) = prefs.getString(context.getString(key), null)

    /**
     * setup() takes the activity through create, start and resume, so the fragment's binding
     * exists before a test touches it.
     */
    private fun start(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * The !! fails the test at once if the fragment's view binding is not set.
     */
    private fun form(activity: LoginActivity) = activity.fragment.binding!!

    /**
     * Fields are filled before the click, since the click reads them.
     */
    private fun logIn(activity: LoginActivity, username: String, password: String) {
        form(activity).etField1Login.setText(username)
        form(activity).etField2Login.setText(password)
        form(activity).buttonMain.performClick()
    }

    private fun dashboardIntent(activity: LoginActivity): Intent {
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns from the shadow's queue, so the lambda
        // keeps the one it found, and polling stops at the first non-null.
        StubServerRule.idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(DashboardActivity2::class.java.name, started!!.component!!.className)
        // On every path that reaches the dashboard, the login screen is expected to finish itself.
        assertTrue(activity.isFinishing)
        return started!!
    }

    private fun dialog(activity: FragmentActivity): MessageDialog? {
        // Runs pending main-thread work first, so a dialog added by a callback that just finished
        // is in the fragment list.
        shadowOf(Looper.getMainLooper()).idle()
        // The last MessageDialog is the one added most recently; null when none is showing.
        return activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().lastOrNull()
    }

    private fun dialogTitle(activity: FragmentActivity): String {
        // Waits until a dialog exists; the second dialog() call idles once more and returns that
        // dialog or a newer one.
        StubServerRule.idleUntil { dialog(activity) != null }
        return dialog(activity)!!.requireView().findViewById<TextView>(R.id.dialog_title)!!.text.toString()
    }

    @Test
    fun logInStoresTheSessionAndOpensTheDashboardWithFeedAndLikedIds() {
        val activity = start()
        logIn(activity, "member", "password1")

        val intent = dashboardIntent(activity)
        // A non-empty feed and a liked-ids JSON holding "likes" show that both follow-up calls
        // after login reached the intent.
        assertTrue(intent.getParcelableExtra<FeedResponse>("feed_response")!!.feed.isNotEmpty())
        assertTrue(intent.getStringExtra("json_liked_ids")!!.contains("likes"))
        assertTrue(intent.getBooleanExtra("update_theme", false))
        assertEquals("REGISTERED", pref(R.string.shared_preferences_user_type))
        assertTrue(prefs.getBoolean(context.getString(R.string.shared_preferences_is_logged_in), false))
        assertNotNull(pref(R.string.shared_preferences_token))
        assertNotNull(pref(R.string.shared_preferences_refresh_token))
        assertEquals(listOf("member", "member@example.com", "Alex", "Member"), SessionPrefs.getUserDetails(context))
        // A send time above zero shows the device token went out during login; zero is the default
        // when it never did.
        assertTrue(prefs.getLong(context.getString(R.string.shared_preferences_device_token_sent_time), 0) > 0)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val activity = start()
        logIn(activity, "member", "nope")
        assertEquals("Wrong username or password", dialogTitle(activity))
        assertNull(pref(R.string.shared_preferences_token))
    }

    @Test
    fun emptyPasswordIsRejectedBeforeAnyCall() {
        val activity = start()
        // A single space must count as empty, so the check looks past whitespace.
        logIn(activity, "member", " ")
        assertEquals(context.getString(R.string.alert_message_password_cannot_be_empty), dialogTitle(activity))
        // Every recorded path ending in "login" counts here, the open login included, so the check
        // must stop all of them.
        assertTrue(stub.server.calls.none { it.path.endsWith("login") })
    }

    private fun register(activity: LoginActivity, username: String, email: String): RegisterFragment {
        // Clicking loginLabel2 brings up the register fields that are filled next.
        form(activity).loginLabel2.performClick()
        form(activity).etField1Register.setText("Robin")
        form(activity).etField2Register.setText("New")
        form(activity).registerEmail.setText(email)
        form(activity).registerUsername.setText(username)
        form(activity).registerPassword.setText("secret99")
        form(activity).registerConfirmPassword.setText("secret99")
        form(activity).buttonMain.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the controller container holds anything other than a
        // RegisterFragment after the click.
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_controller) as RegisterFragment
    }

    @Test
    fun registerShowsTheConfirmationThenTheLoginFormWhereTheNewAccountLogsIn() {
        val activity = start()
        val registering = register(activity, "robin", "robin@example.com")
        // The confirmation lands in tv4 once the stub answers; waiting for the e-mail text avoids
        // reading the label too early.
        StubServerRule.idleUntil { registering.binding!!.tv4.text.contains("robin@example.com") }
        assertEquals(context.getString(R.string.confirmation_email_sent, "robin@example.com"), registering.binding!!.tv4.text.toString())
        assertNotNull(stub.server.member("robin"))

        // Moves the main looper's clock on by 2.5 seconds so delayed work runs; mode 0 is the
        // login form, as the next two checks confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(0, activity.fragment.mode)
        assertEquals(context.getString(R.string.member_login), form(activity).loginLabel1.text.toString())
        logIn(activity, "robin", "secret99")
        dashboardIntent(activity)
        // The stored details come from the names given at registration, "Robin" and "New".
        assertEquals(listOf("robin", "robin@example.com", "Robin", "New"), SessionPrefs.getUserDetails(context))
    }

    @Test
    fun takenUsernameShowsTheServersMessage() {
        val activity = start()
        val registering = register(activity, "member", "other@example.com")
        // The stub already holds "member", so its error text appears in the same tv4 label; the
        // wait itself is the assertion.
        StubServerRule.idleUntil { registering.binding!!.tv4.text.toString() == "That username is taken" }
    }

    private fun requestReset(activity: LoginActivity, email: String) {
        form(activity).buttonForgotPass.performClick()
        form(activity).etField1ForgotPass.setText(email)
        form(activity).buttonMain.performClick()
    }

    @Test
    fun forgotPasswordConfirmsAndGoesBackToTheLoginForm() {
        val activity = start()
        requestReset(activity, "member@example.com")
        assertEquals(context.getString(R.string.alert_message_password_reset_confirmation), dialogTitle(activity))
        // The stub records the e-mail of each reset request, and exactly one is expected.
        assertEquals(listOf("member@example.com"), stub.server.resetRequests)

        // Tapping the dialog's single button is what returns to the login form.
        dialog(activity)!!.requireView().findViewById<TextView>(R.id.dialog_button_single)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.fragment.mode)
        assertEquals(context.getString(R.string.member_login), form(activity).loginLabel1.text.toString())
    }

    @Test
    fun unknownEmailForResetShowsTheError() {
        val activity = start()
        requestReset(activity, "nobody@example.com")
        assertEquals("No account uses that e-mail", dialogTitle(activity))
    }

    @Test
    fun guestOpensTheDashboardAndLaterLogsInAsMember() {
        val activity = start()
        form(activity).buttonSkipRegistration.performClick()

        val intent = dashboardIntent(activity)
        assertTrue(intent.getParcelableExtra<FeedResponse>("feed_response")!!.feed.isNotEmpty())
        assertFalse(intent.hasExtra("json_liked_ids"))
        assertEquals("GUEST", pref(R.string.shared_preferences_user_type))
        assertNotNull(pref(R.string.shared_preferences_guest_id))

        // A second LoginActivity in the same test reads the same stored preferences as the first.
        val again = start()
        logIn(again, "member", "password1")
        dashboardIntent(again)
        assertEquals("REGISTERED", pref(R.string.shared_preferences_user_type))
        // The member login must remove the guest id left by the guest session.
        assertNull(pref(R.string.shared_preferences_guest_id))
    }

    @Test
    fun rejectedGuestTokenIsRenewedByOpenLoginAndTheFeedRetried() {
        // commit() writes synchronously, so the stale guest token is in place before the activity
        // starts.
        prefs.edit().putString(context.getString(R.string.shared_preferences_token), "stale.guest.token")
            .putString(context.getString(R.string.shared_preferences_user_type), "GUEST").commit()
        val activity = start()
        form(activity).buttonSkipRegistration.performClick()

        dashboardIntent(activity)
        // The stale token gets a 401 on the first feed call, and the single retry gets a 200.
        assertEquals(listOf(401, 200), stub.server.calls.filter { it.path.endsWith("feed/mobile/open") }.map { it.status })
        // Exactly one open login renews the token between the two feed calls.
        assertEquals(1, stub.server.calls.count { it.path.endsWith("open/mobile/login") })
        assertTrue(pref(R.string.shared_preferences_token) != "stale.guest.token")
    }
}
