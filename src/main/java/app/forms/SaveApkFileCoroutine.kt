/*
 * Streams a response body into a fresh file in the app's external files directory. After every
 * chunk it updates the updater's progress bar and status text on the main thread. Copying stops
 * with a CancellationException as soon as updater.cancelled is seen, and both streams are closed
 * on every exit.
 */
package app.forms

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.CancellationException

internal suspend fun saveApkFile(updater: AppUpdateChecker, body: ResponseBody): File {
    val apkFile = File(updater.activity.getExternalFilesDir(null), updater.apkFileName)
    // Any earlier download under the same name is removed first.
    if (apkFile.exists()) apkFile.delete()

    val totalSize = body.contentLength()
    val startTime = System.currentTimeMillis()
    var inputStream: InputStream? = null
    var out: FileOutputStream? = null

    try {
        inputStream = body.byteStream()
        out = apkFile.outputStream()

        val buffer = ByteArray(4096)
        var downloaded = 0L

        while (true) {
            val read = inputStream.read(buffer)
            if (read == -1) break

            // The check comes after a read but before the write, so on cancel the chunk just read
            // is never written.
            if (updater.cancelled) throw CancellationException()

            out.write(buffer, 0, read)
            downloaded += read

            val elapsed = System.currentTimeMillis() - startTime
            // The rate is bytes downloaded per elapsed second. For example, 2,000,000 bytes after
            // 4000 ms gives 500,000; with a total of 5,000,000 bytes the remaining time is
            // 3,000,000 / 500,000 = 6 s and the percent is 40.
            val bitsPerSecond = if (elapsed > 0) downloaded / (elapsed / 1000.0) else 0.0
            val remainingSeconds = if (bitsPerSecond > 0 && totalSize > 0) ((totalSize - downloaded) / bitsPerSecond).toLong() else 0L
            // When contentLength() is not positive, for example -1 for an unknown size, both the
            // percent and the remaining time stay at 0.
            val downloadPercent = if (totalSize > 0) (downloaded * 100 / totalSize).toInt() else 0

            withContext(Dispatchers.Main) {
                val timeRemaining =
                    updater.getTimeRemainingFormatted(remainingSeconds)
                updater.progressBar?.progress = downloadPercent
                val statusText = updater.statusText
                // Below 5 percent only the percentage is shown, without the time estimate.
                if (downloadPercent < 5) {
                    statusText?.text = "$downloadPercent%"
                } else {
                    statusText?.text = "$downloadPercent%  ($timeRemaining remaining)"
                }
            }
        }

        out.flush()
    } finally {
        inputStream?.close()
        out?.close()
    }

    return apkFile
}
