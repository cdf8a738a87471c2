/*
 * Opens the document shown by a PdfViewerFragment when the toolbar menu is pressed, making sure
 * the file handed to FileOpener has an extension. A name without one is extended with the text
 * after the last '/' of the document name. If a file with that name already exists it is opened at
 * once; otherwise a copy job gets both files and the opener, running on the IO dispatcher in the
 * fragment's lifecycle scope. Nothing happens when the fragment has no context or no document
 * file.
 */
package app.login;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import app.dashboard2.CopyFileForSharingJob;
import app.dashboard2.FileOpener;
import app.dashboard2.PdfViewerFragment;
import ca.pridedor.android.library.customViews.Toolbar;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AttachmentOpenListener implements Toolbar.ToolbarMenuListener {
    public final PdfViewerFragment fragment;

    public AttachmentOpenListener(PdfViewerFragment pdfViewerFragment) {
        this.fragment = pdfViewerFragment;
    }

    @Override
    public final void onMenuPressed() {
        PdfViewerFragment pdfViewerFragment = this.fragment;
        Context context = pdfViewerFragment.getContext();
        if (context != null) {
            File file = pdfViewerFragment.getDocumentFile();
            if (file != null) {
                FileOpener fileOpener = new FileOpener(context, pdfViewerFragment);
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "name");
                // A file without extension gets one taken from the part after the last '/'
                if (StringsKt.substringAfterLast(name, '.', "").length() == 0) {
                    String documentName = pdfViewerFragment.getDocumentName();
                    if (documentName != null && documentName.length() > 0) {
                        // Example: file "doc123" with document name "application/pdf" gives the
                        // sibling file "doc123.pdf"; a document name without '/' is used whole, so
                        // "pdf" gives the same result.
                        String substringAfterLast = StringsKt.substringAfterLast(documentName, "/", documentName);
                        File file2 = new File(file.getParent(), file.getName() + "." + substringAfterLast);
                        // An existing file with the extended name is opened directly. Otherwise
                        // CopyFileForSharingJob runs with both files and the opener.
                        if (file2.exists()) {
                            fileOpener.invoke(file2);
                            return;
                        }
                        // ObjectRef gives the job one shared, mutable AlertDialog slot, which
                        // starts out null.
                        Ref.ObjectRef<AlertDialog> objectRef = new Ref.ObjectRef<>();
                        CopyFileForSharingJob copyJob = new CopyFileForSharingJob(file, file2, objectRef, pdfViewerFragment, fileOpener);
                        // Dispatchers.IO keeps the file work off the main thread, and the
                        // lifecycle scope cancels the coroutine when the fragment's lifecycle is
                        // destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pdfViewerFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, copyJob::run);
                        return;
                    }
                }
                // Reached when the name already has an extension or the document name is null or
                // empty; the file is then opened as is.
                fileOpener.invoke(file);
            }
        }
    }
}
