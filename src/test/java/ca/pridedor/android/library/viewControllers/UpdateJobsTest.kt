/*
 * Tests what the dashboard does about updates and push tokens: the Play in-app update check, the
 * side-loaded APK update offered by the stub server, and the upload of the device token.
 * updateDialog logs in, marks the Play check as done, calls checkForUpdate and waits for the
 * dialog that offers v1.1; startDownload points the play.store.link property at a path on the stub
 * and taps its positive button, returning the progress dialog. The download tests then wait for
 * the install intent, for the progress dialog to close, or for the error dialog. The Before hook
 * clears FileProvider's static root cache, and the After hook removes the link property.
 */
package ca.pridedor.android.library.viewControllers

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.forms.SessionPrefs
import ca.pridedor.android.library.services.FirebaseService
import ca.pridedor.android.mgbhlmfn.R
import org.junit.After
import org.junit.Before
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
import org.robolectric.shadows.ShadowLog
import testing.StubServerRule
import java.io.File
import java.util.zip.ZipFile

/** Play in-app update check, side-loaded APK update and device token, from the dashboard. */
@RunWith(RobolectricTestRunner::class)
class UpdateJobsTest {
    @get:Rule
    val stub = StubServerRule()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Getters rather than stored values, so each use reads the current preferences and resource.
     */
    private val prefs get() = SessionPrefs.getPreferences(context)
    private val checkTimeKey get() = context.getString(R.string.shared_preferences_apk_version_check_time)

    /** FileProvider keeps the file roots of the process in a static cache; each test has new ones. */
    @Before
    fun dropFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun clearLink() {
        // System properties last for the whole JVM, so the link set by startDownload would
        // otherwise reach the next test.
        System.clearProperty("play.store.link")
    }

    /** Logs the member in at the stub and stores the session as the login does; notifications are allowed. */
    private fun logIn() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        stub.signIn(false)
    }

    /** A dashboard whose Play check already ran, with the side-loaded check started as onStart does. */
    private fun updateDialog(): Dialog {
        logIn()
        // Storing the current time marks the Play check as already done, which lets the
        // side-loaded check run on its own.
        prefs.edit().putLong(checkTimeKey, System.currentTimeMillis()).commit()
        val activity = Robolectric.buildActivity(DashboardActivity2::class.java).setup().get()
        activity.checkForUpdate()
        // Polls until the latest dialog offers v1.1, the newer version the stub reports.
        StubServerRule.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_title)?.text?.contains("v1.1") == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun startDownload(link: String): AlertDialog {
        // The base URL plus the relative path is what gets fetched; "files/app.apk" shows up at
        // the stub as the path /files/app.apk.
        System.setProperty("play.store.link", stub.server.baseUrl() + link)
        updateDialog().findViewById<Button>(R.id.dialog_button_positive)!!.performClick()
        // The positive tap replaces the offer with the download's progress dialog, now the latest
        // one.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Depth-first search for the first ProgressBar in the tree; null if there is none.
     */
    private fun progressBar(view: View): ProgressBar? = view as? ProgressBar
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { progressBar(group.getChildAt(it)) } }

    @Test
    fun playUpdateCheckFindsNoUpdateAndTheDashboardGoesOn() {
        logIn()
        val controller = Robolectric.buildActivity(DashboardActivity2::class.java).setup()
        StubServerRule.idleUntil { ShadowLog.getLogsForTag("PlayCore").isNotEmpty() }

        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.endsWith("onError(-9)") }) // no Play Store here

        // A failed check leaves the dashboard running, with nothing started.
        assertFalse(controller.get().isFinishing)
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        assertFalse(prefs.contains(checkTimeKey)) // stored only when Play offers an update
    }

    @Test
    fun aNewPushTokenIsStoredAndSentByTheDashboard() {
        // The token arrives before any login; the dashboard sends it once the member is logged in.
        Robolectric.buildService(FirebaseService::class.java).create().get().onNewToken("token-42")
        logIn()
        Robolectric.buildActivity(DashboardActivity2::class.java).setup()
        StubServerRule.idleUntil { stub.server.deviceTokenOf("member") != null }
        assertEquals("token-42", stub.server.deviceTokenOf("member"))
    }

    @Test
    fun newerVersionDownloadsTheApkAndHandsItToTheInstaller() {
        val progress = startDownload("files/app.apk")
        assertTrue(progress.isShowing)
        // The progress dialog closes when the download ends.
        StubServerRule.idleUntil { !progress.isShowing }

        val install = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The installer receives a content URI from the app's FileProvider, not a file path.
        assertEquals("ca.pridedor.android.mgbhlmfn.provider", install.data!!.authority)
        // The saved update.apk is the served archive, whose manifest entry reads versionCode=2.
        ZipFile(File(context.getExternalFilesDir(null), "update.apk")).use { apk ->
            assertEquals("versionCode=2", apk.getInputStream(apk.getEntry("AndroidManifest.xml")).reader().readText())
        }
        assertEquals(100, progressBar(progress.window!!.decorView)!!.progress)
        // The check time is stored once the APK has been handed to the installer.
        assertTrue(prefs.contains(checkTimeKey))
    }

    @Test
    fun laterStoresTheCheckTime() {
        val dialog = updateDialog()
        // The key written by updateDialog is removed, so the Later tap alone must write it again.
        prefs.edit().remove(checkTimeKey).commit()
        dialog.findViewById<Button>(R.id.dialog_button_negative)!!.performClick()
        assertTrue(prefs.contains(checkTimeKey))
    }

    @Test
    fun cancelStopsTheDownload() {
        val progress = startDownload("files/app.apk")
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Waits until the stub has seen the request, so the cancel happened while a download was
        // under way.
        StubServerRule.idleUntil { stub.server.calls.any { it.path == "/files/app.apk" } }
        val end = System.currentTimeMillis() + 1000 // ample for the rest of a download
        StubServerRule.idleUntil { System.currentTimeMillis() > end }

        // After the wait, no installer was started and no error dialog replaced the progress
        // dialog.
        assertFalse(progress.isShowing)
        assertNull(shadowOf(context).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog() === progress)
    }

    @Test
    fun failedDownloadShowsTheErrorWhoseOkOpensTheLink() {
        startDownload("files/missing.apk")
        // The error dialog is not an AlertDialog, so the wait ends when it replaces the progress
        // dialog.
        StubServerRule.idleUntil { ShadowDialog.getLatestDialog() !is AlertDialog }
        val error = ShadowDialog.getLatestDialog()
        assertEquals(context.getString(R.string.alert_message_apk_update_error), error.findViewById<TextView>(R.id.dialog_title)!!.text.toString())

        error.findViewById<Button>(R.id.dialog_button_single)!!.performClick()
        // OK opens the link from the play_store_link resource, not the test's system property.
        assertEquals(Uri.parse(context.getString(R.string.play_store_link)), shadowOf(context).nextStartedActivity.data)
    }
}
