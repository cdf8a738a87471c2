/*
 * Displays a feed attachment inside a fragment, taking it from the app cache when present and
 * downloading it otherwise. onCreateView reads the Feed argument and wires the approval button to
 * the host. onViewCreated then looks for a cached copy and, failing that, calls downloadDocument.
 * The download runs on the IO dispatcher, its body is written to the cache file on a plain thread,
 * and detectMimeType's result chooses showImage or showPdf back on the UI thread. An unauthorized
 * response triggers a token refresh and a fresh download attempt, while other failures show a
 * non-cancelable MessageDialog.
 */
package app.dashboard2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import api.ApiService
import api.Networking
import api.RetrofitClient
import util.ApiUtils
import util.ApiUtils.UserTypes as UserType
import app.zallato.MessageDialog
import app.forms.setOnClickListenerDebounced
import ca.pridedor.android.library.R
import ca.pridedor.android.library.databinding.FragmentPdfViewerBinding
import ca.pridedor.android.library.models.Feed
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfViewerFragment : Fragment() {

    /**
     * Nullable backing field, so every binding access below uses safe calls and does nothing when
     * no view is attached.
     */
    private var _binding: FragmentPdfViewerBinding? = null
    private val binding get() = _binding

    /**
     * Assigned in onCreateView; every other method reads feed.feedItem, so they must only run
     * after that assignment.
     */
    private lateinit var feed: Feed

    /** The detected mime type of documentFile, e.g. "application/pdf". */
    var documentName: String? = null
    /**
     * Set by showPdf and showImage to the file currently on screen.
     */
    var documentFile: File? = null

    /**
     * Contract a host Context may implement to be told when the user taps the approval button.
     */
    interface ApprovalListener {
        fun onApprove()
    }

    private var approvalListener: ApprovalListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A Context that does not implement the interface leaves the listener null, and approval
        // taps are then ignored.
        if (context is ApprovalListener) approvalListener = context
    }

    override fun onDetach() {
        super.onDetach()

        approvalListener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Without a "feed" argument the host activity is finished and no view is returned.
        feed =
            arguments?.getParcelable<Feed>("feed") ?: run {
                activity?.finish()
                return null
            }

        val binder = FragmentPdfViewerBinding.inflate(inflater, container, false)
        _binding = binder

        if (feed.citationRequired) {
            binder.llDisclaimer.visibility = View.VISIBLE
        } else {
            binder.llDisclaimer.visibility = View.GONE
        }

        binder.btnApproval.setOnClickListenerDebounced {
            approvalListener?.onApprove()
        }

        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // check if the file has already been downloaded to the cache
        context?.cacheDir?.let { cacheDir ->

            val documentFile = cacheFileFor(cacheDir)
            // A cached copy counts only when it exists and is a regular file; a null from
            // cacheFileFor falls through to a download.
            if (documentFile != null && documentFile.exists() && !documentFile.isDirectory) {
                // we have the file so start up the background task to show it on
                // screen
                thread {
                    // Reading the leading bytes is file IO, so it runs on the background thread
                    // and only the display step is posted to the UI thread.
                    val mimeType = detectMimeType(documentFile)
                    activity?.runOnUiThread {
                        documentName = mimeType
                        if (mimeType.startsWith("image/")) showImage(documentFile) else showPdf(documentFile)
                    }
                }
                // Returning here skips the keep-screen-on flag and the network request.
                return
            }
        }

        // keep the screen on while the document is downloaded
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // lets get the document
        downloadDocument()
    }

    private fun downloadDocument() {

        val context = context ?: return

        val networking = Networking.getInstance()

        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

        // get the user type from the preferences
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)

        val userType = ApiUtils.parseUserType(
            sharedPref.getString(
                context.getString(R.string.shared_preferences_user_type),
                null
            )
        )

        // call.execute() below blocks until the response arrives, so the whole block runs on the
        // IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {

            // download the document
            val call = when (userType) {
                // GUEST users go through downloadOpenDocument and every other user type through
                // downloadFeedDocument; both send the same bearer header and attachment name.
                UserType.GUEST -> apiService.downloadOpenDocument(
                    getString(
                        R.string.api_bearer_token,
                        networking.getToken()
                    ),
                    feed.feedItem.attachment
                )
                else -> apiService.downloadFeedDocument(
                    getString(
                        R.string.api_bearer_token,
                        networking.getToken()
                    ),
                    feed.feedItem.attachment
                )
            }

            // A thrown request failure shows an error dialog on the main thread and ends the
            // coroutine.
            val response = try {
                call.execute()
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // show the error to the user
                    val dialog = MessageDialog()
                    dialog.setErrorFromException(e)
                    dialog.positiveListener = ClickHandler(this@PdfViewerFragment, 0)
                    dialog.isCancelable = false
                    dialog.show(requireActivity().supportFragmentManager, null)
                }
                return@launch
            }

            // Any response that is not unauthorized, successful or not, ends the attempt here;
            // only unauthorized responses reach the token refresh below.
            if (!ApiUtils.isUnauthorized(response, Networking)) {
                withContext(Dispatchers.Main) {
                    // the download is over, so the screen may turn off again
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        // save the document to the cache and then show it
                        thread {
                            val cacheDir = context.cacheDir ?: return@thread
                            // An attachment name that resolves outside the cache directory stops
                            // the save without a message.
                            val file = cacheFileFor(cacheDir) ?: return@thread
                            try {
                                body.byteStream().use { input ->
                                    file.outputStream().use { output -> input.copyTo(output) }
                                }
                            } catch (e: IOException) {
                                // show the error to the user
                                activity?.runOnUiThread {
                                    MessageDialog().apply {
                                        setErrorFromException(e)
                                        positiveListener = ClickHandler(this@PdfViewerFragment, 0)
                                        isCancelable = false
                                    }.show(requireActivity().supportFragmentManager, null)
                                }
                                return@thread
                            }
                            // Same detection and display path as the cached case in onViewCreated.
                            val mimeType = detectMimeType(file)
                            activity?.runOnUiThread {
                                documentName = mimeType
                                if (mimeType.startsWith("image/")) showImage(file) else showPdf(file)
                            }
                        }
                    } else {
                        // show the error to the user
                        val dialog = MessageDialog()
                        // Reached for a non-success status or a missing body; the dialog shows the
                        // HTTP status code.
                        dialog.setErrorCode(response.code())
                        dialog.positiveListener = ClickHandler(this@PdfViewerFragment, 0)
                        dialog.isCancelable = false
                        dialog.show(requireActivity().supportFragmentManager, null)
                    }
                }
                return@launch
            }

            // the access token has to be refreshed before trying again
            val token = networking.refreshToken()

            withContext(Dispatchers.Main) {

                if (token != null) {
                    // Starts a whole new download with the refreshed token, including the
                    // user-type lookup and endpoint choice.
                    downloadDocument()
                } else {
                    // unable to refresh the access token
                    val dialog = MessageDialog()
                    dialog.setSessionExpiredAction(ClickHandler(this@PdfViewerFragment, 2))
                    dialog.show(requireActivity().supportFragmentManager, null)
                }
            }
        }
    }

    /**
     * Resolves the attachment name inside cacheDir and rejects names that escape it. Example: with
     * cacheDir /data/c, "a/b.pdf" gives /data/c/a/b.pdf and is accepted, while "../x" gives
     * /data/x and returns null. Appending the separator also rejects a sibling such as /data/c2
     * and the cache directory itself.
     */
    private fun cacheFileFor(cacheDir: File): File? {
        val base = cacheDir.canonicalFile
        val file = File(base, feed.feedItem.attachment).canonicalFile
        return if (file.path.startsWith(base.path + File.separator)) file else null
    }

    /**
     * Reads up to four leading bytes and compares them against fixed signatures. Unrecognized
     * content falls to the else branch, whose result lacks the "image/" prefix, so callers route
     * it to showPdf.
     */
    private fun detectMimeType(file: File): String {
        val magicBytes = ByteArray(4)
        FileInputStream(file).use {
            it.read(magicBytes)
        }

        return when {
            // JPEG and GIF compare the first three bytes, BMP the first two, PNG and PDF all four;
            // the first matching branch wins.
            magicBytes.sliceArray(0..2).contentEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte())) -> "image/jpeg"
            magicBytes.contentEquals(byteArrayOf(0x89.toByte(), 'P'.toByte(), 'N'.toByte(), 'G'.toByte())) -> "image/png"
            magicBytes.sliceArray(0..2).contentEquals(byteArrayOf('G'.toByte(), 'I'.toByte(), 'F'.toByte())) -> "image/gif"
            magicBytes.sliceArray(0..1).contentEquals(byteArrayOf('B'.toByte(), 'M'.toByte())) -> "image/bmp"
            magicBytes.contentEquals(byteArrayOf('%'.toByte(), 'P'.toByte(), 'D'.toByte(), 'F'.toByte())) -> "application/pdf"
            else -> ""
        }
    }
    /**
     * Loads the file into pdfView with swiping enabled, and hides the progress bar and the image
     * view right away.
     */
    private fun showPdf(file: File) {
        documentFile = file
        binding?.pdfView?.fromFile(file)?.enableSwipe(true)?.load()
        binding?.pdfView?.isNestedScrollingEnabled = true
        binding?.progressBar?.visibility = View.GONE
        binding?.imageView?.visibility = View.GONE

        // show the approval if this user is required to
        val context = context ?: return
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val userType = ApiUtils.parseUserType(
            sharedPref.getString(
                context.getString(R.string.shared_preferences_user_type),
                null
            )
        )
        // The approval row appears only when the item asks for approval and the stored user type
        // is REGISTERED; otherwise its visibility is left as the layout set it.
        if (feed.feedItem.withApproval && userType == UserType.REGISTERED) {
            binding?.llApproval?.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike showPdf, the progress bar is hidden only once the image view reports onReady; the
     * other image events are ignored.
     */
    private fun showImage(file: File) {
        documentFile = file
        binding?.imageView?.setOnImageEventListener(object :
            SubsamplingScaleImageView.OnImageEventListener {
            override fun onReady() {
                binding?.progressBar?.visibility = View.GONE
            }
            override fun onImageLoaded() {}
            override fun onPreviewLoadError(e: Exception?) {}
            override fun onImageLoadError(e: Exception?) {}
            override fun onTileLoadError(e: Exception?) {}
            override fun onPreviewReleased() {}
        })
        val uri = Uri.fromFile(file)
        binding?.imageView?.setImage(ImageSource.uri(uri))

        // show the approval if this user is required to
        val context = context ?: return
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val userType = ApiUtils.parseUserType(
            sharedPref.getString(
                context.getString(R.string.shared_preferences_user_type),
                null
            )
        )
        // Same approval rule as in showPdf.
        if (feed.feedItem.withApproval && userType == UserType.REGISTERED) {
            binding?.llApproval?.visibility = View.VISIBLE
        }
    }

    /**
     * Exposes the private show methods as static calls for Java code.
     */
    companion object {
        /** For Java callers: shows file as a PDF in fragment. */
        @JvmStatic
        fun showPdf(fragment: PdfViewerFragment, file: File) = fragment.showPdf(file)

        /** For Java callers: shows file as an image in fragment. */
        @JvmStatic
        fun showImage(fragment: PdfViewerFragment, file: File) = fragment.showImage(file)
    }
}
