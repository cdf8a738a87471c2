/*
 * Runs an APK update download to completion. The Retrofit call is executed first, then saveApkFile
 * streams the body to a file on the IO dispatcher, and finally the package installer is started on
 * the main thread. ApkDownloadCoroutine is a suspend function object whose invoke only calls
 * downloadAndInstallApk. AppUpdateChecker's cancelled flag is read both during the copy and before
 * installing.
 */
package app.forms

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import ca.pridedor.android.mgbhlmfn.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import kotlin.coroutines.Continuation

/**
 * The download job DashboardClickListener launches on the activity's lifecycle scope: downloads the
 * APK and hands it to the package installer.
 */
class ApkDownloadCoroutine(
    private val call: Call<ResponseBody>,
    private val updater: AppUpdateChecker,
    private val dialog: AlertDialog,
) : suspend (CoroutineScope) -> Unit {

    /** The form Java launch sites call, with a trailing continuation slot that is not used. */
    constructor(
        call: Call<ResponseBody>,
        updater: AppUpdateChecker,
        dialog: AlertDialog,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : this(call, updater, dialog)

    /**
     * The scope argument is ignored, and all work and error reporting happen in
     * downloadAndInstallApk.
     */
    override suspend fun invoke(scope: CoroutineScope) = downloadAndInstallApk(updater, call, dialog)
}

internal suspend fun downloadAndInstallApk(
    updater: AppUpdateChecker,
    call: Call<ResponseBody>,
    activity: AlertDialog,
) {
    val response = try {
        // execute() blocks the thread of whichever dispatcher this coroutine runs on. A network
        // exception shows the error dialog with true, the same as a non-successful status or a
        // null body below.
        call.execute() // blocking
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { updater.showErrorDialog(activity, true) }
        return
    }

    if (!response.isSuccessful) {
        withContext(Dispatchers.Main) { updater.showErrorDialog(activity, true) }
        return
    }

    val body = response.body() ?: run {
        withContext(Dispatchers.Main) { updater.showErrorDialog(activity, true) }
        return
    }

    // Write to file - this CAN be cancelled
    val apkFile = try {
        // Any exception from the copy is caught here and shown with false, including the
        // CancellationException that saveApkFile throws once cancelled is set.
        withContext(Dispatchers.IO) { saveApkFile(updater, body) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { updater.showErrorDialog(activity, false) }
        return
    }

    // Install
    try {
        withContext(Dispatchers.Main) {
            // This leaves only this block, so a cancelled download records no check time and
            // starts no installer.
            if (updater.cancelled) return@withContext

            val preferences = PreferenceManager.getDefaultSharedPreferences(updater.activity)

            // The check time is stored before the installer is started, so it is kept even if
            // getUriForFile or startActivity throws.
            preferences.edit()
                .putLong(
                    updater.activity.getString(
                        R.string.shared_preferences_apk_version_check_time),
                    System.currentTimeMillis()).apply()

            // The authority packageName + ".provider" must match a FileProvider registered for the
            // app. Otherwise getUriForFile throws and the catch below drops the install without
            // any message.
            val apkUri = FileProvider.getUriForFile(
                updater.activity,
                updater.activity.packageName + ".provider",
                apkFile
            )

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            // Assigning flags replaces any flags set before, so the read grant has to be added
            // after this line.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            updater.activity.startActivity(intent)
        }
    } catch (e: Exception) {
        // Installation cancelled or failed, that's ok
    }

    withContext(Dispatchers.Main) { updater.showErrorDialog(activity, false) }
}
