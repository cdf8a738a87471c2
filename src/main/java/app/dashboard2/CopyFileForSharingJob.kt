/*
 * Copies a file for sharing and hands the copy to a callback on the main thread, or hands over the
 * untouched source if the copy throws. Alongside the copy, a child coroutine waits half a second
 * and then shows a non-cancelable progress dialog. It stores that dialog in the shared ref so the
 * copy path can dismiss it later. Cancelling the child before its delay ends keeps fast copies
 * from ever showing a dialog.
 */
package app.dashboard2

import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import ca.pridedor.android.mgbhlmfn.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

class CopyFileForSharingJob(
    private val source: File,
    private val target: File,
    private val dialogRef: Ref.ObjectRef<AlertDialog?>,
    private val fragment: PdfViewerFragment,
    private val onCopied: (File) -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        // Shows a loading dialog only if copying takes longer than the delay
        val delayJob = scope.launch {
            LoadingDelayJob(dialogRef, fragment).run()
        }
        try {

            // copyTo with its default overwrite of false throws if the target already exists,
            // which sends control to the catch branch and shares the source instead.
            source.copyTo(target)
            // If this runs before the 500 ms delay ends, the dialog never appears; if the dialog
            // is already showing, the ref holds it so the dismiss below can close it.
            delayJob.cancel()

            withContext(Dispatchers.Main) {
                dialogRef.element?.dismiss()
                onCopied(target)
            }
        } catch (e: Exception) {
            // Fall back to sharing the original file
            delayJob.cancel()
            withContext(Dispatchers.Main) {
                dialogRef.element?.dismiss()
                onCopied(source)
            }
        }
    }

    private class LoadingDelayJob(
        private val dialogRef: Ref.ObjectRef<AlertDialog?>,
        private val fragment: PdfViewerFragment
    ) {
        suspend fun run() {
            // delay is cancellable, so cancelling the job during this wait means show() is never
            // reached.
            delay(500L)
            withContext(Dispatchers.Main) {
                LoadingDialogShower(dialogRef, fragment).show()
            }
        }
    }

    private class LoadingDialogShower(
        private val dialogRef: Ref.ObjectRef<AlertDialog?>,
        private val fragment: PdfViewerFragment
    ) {
        fun show() {
            // Converts 16 dp to pixels for the padding; at a display density of 2.0 this gives 32
            // px.
            val dp16 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                fragment.resources.displayMetrics
            ).toInt()

            val layout = LinearLayout(fragment.context).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(dp16, dp16, dp16, dp16)
                gravity = Gravity.CENTER_VERTICAL
                addView(ProgressBar(context).apply {
                    isIndeterminate = true
                })
                addView(TextView(context).apply {
                    text = "Preparing file"
                    setPadding(dp16, 0, 0, 0)
                    textSize = 16f
                    typeface = ResourcesCompat.getFont(context, R.font.poppins)
                })
            }

            // Storing the dialog in the shared ref is what lets run() dismiss it once the copy
            // finishes or fails.
            dialogRef.element = AlertDialog.Builder(fragment.requireContext())
                .setView(layout)
                .setCancelable(false)
                .create()
                .also { it.show() }
        }
    }
}
