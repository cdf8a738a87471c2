package app.dashboard2

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * Hands a document file to another app (a viewer, or one that prints or shares it) through the
 * app's FileProvider, "<package>.provider". The chosen app gets read access to that file only.
 */
class FileOpener(
    private val context: Context,
    private val fragment: PdfViewerFragment
) : (File) -> Unit {

    override fun invoke(file: File) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        // The type comes from the file's extension, else from the type the viewer detected.
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            ?: fragment.documentName?.takeIf { it.isNotEmpty() }
            ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, type)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        fragment.startActivity(Intent.createChooser(intent, null))
    }
}
