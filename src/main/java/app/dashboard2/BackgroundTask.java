/*
 * The caller chooses a body by kind and supplies up to four untyped arguments; run casts them
 * back. Kind 0 checks whether a saved draft matches the form's current publish stamp and, if so,
 * asks the user to restore it or discard it. Discarding goes through TapClickListener and
 * FormDraftClearer. Kind 1 runs once PdfViewerFragment has produced its output file: it shows an
 * error dialog if a failure was flagged, otherwise it routes the file by MIME type or closes the
 * screen.
 */
package app.dashboard2;

import android.app.Activity;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.zallato.MessageDialog;
import app.forms2.FormDraft;
import app.forms.ActionClickListener;
import ca.pridedor.android.library.models.Feed;
import ca.pridedor.android.library.models.database.FormDatabase;
import ca.pridedor.android.mgbhlmfn.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * One Runnable with several bodies chosen by kind. 0 offers to restore a form draft. 1 handles
 * PdfViewerFragment's output file. Any other kind does nothing.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run; only 0 and 1 do anything.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * The third and fourth parameters are stored crosswise: obj3 goes to arg4 and obj4 to arg3.
     * For kind 0 the call is therefore (draft, fragment, database, form id, 0), with the database
     * read from arg4 and the id from arg3.
     */
    public BackgroundTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg4 = obj3;
        this.arg3 = obj4;
    }

    /**
     * Fixed to kind 1. Here the fields match run's reading directly: arg3 is the MIME type and
     * arg4 the output file.
     */
    public BackgroundTask(Ref.BooleanRef booleanRef, PdfViewerFragment pdfViewerFragment, String str, File file) {
        this.kind = 1;
        this.arg1 = booleanRef;
        this.arg2 = pdfViewerFragment;
        this.arg3 = str;
        this.arg4 = file;
    }

    public final void run() {
        int i = this.kind;
        Object obj = this.arg3;
        Object obj2 = this.arg4;
        Object obj3 = this.arg2;
        Object obj4 = this.arg1;
        switch (i) {
            case 0:
                FormDraft formDraft = (FormDraft) obj4;
                FormsViewerFragment formsViewerFragment = (FormsViewerFragment) obj3;
                FormDatabase formDatabase = (FormDatabase) obj2;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(formDraft, "$draftDb");
                Intrinsics.checkNotNullParameter(formsViewerFragment, "this$0");
                Intrinsics.checkNotNullParameter(formDatabase, "$db");
                // feed is a lateinit property on the fragment; reading it before it is set throws
                // instead of yielding null.
                Feed feed = formsViewerFragment.feed;
                if (feed == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("feed");
                    throw null;
                }
                String publishedOn = feed.getPublishedOn();
                // The restore prompt appears only when the draft was saved against the same
                // publishedOn value as the feed now shown. A draft from an earlier publication is
                // ignored silently.
                if (Intrinsics.areEqual(formDraft.publishedOn, publishedOn)) {
                    FragmentActivity activity = formsViewerFragment.getActivity();
                    if (activity != null) {
                        MessageDialog messageDialog = new MessageDialog();
                        messageDialog.setTitleRes(R.string.alert_message_restore_form_draft);
                        // The dialog can be dismissed with back but not by tapping outside, so a
                        // stray touch can't skip the choice.
                        messageDialog.cancelOnTouchOutside = false;
                        messageDialog.setCancelable(true);
                        // ActionClickListener with code 9 receives the draft to restore on "yes".
                        ActionClickListener actionClickListener = new ActionClickListener(formsViewerFragment, 9, formDraft);
                        messageDialog.positiveTextRes = R.string.alert_button_yes;
                        messageDialog.positiveListener = actionClickListener;
                        // Cancel deletes the stored draft for this form id via TapClickListener
                        // kind 0.
                        messageDialog.setNegativeButton(R.string.alert_button_cancel, new TapClickListener(formDatabase, str, formsViewerFragment, 0));
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "safeActivity.supportFragmentManager");
                        messageDialog.show(supportFragmentManager, null);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Ref.BooleanRef booleanRef = (Ref.BooleanRef) obj4;
                PdfViewerFragment pdfViewerFragment = (PdfViewerFragment) obj3;
                String str2 = (String) obj;
                File file = (File) obj2;
                Intrinsics.checkNotNullParameter(booleanRef, "$hasErrors");
                Intrinsics.checkNotNullParameter(pdfViewerFragment, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$type");
                Intrinsics.checkNotNullParameter(file, "$outputFile");
                // hasErrors is a shared mutable box that the producing code sets before posting
                // this task. A true value stops all further handling.
                if (booleanRef.element) {
                    FragmentActivity activity2 = pdfViewerFragment.getActivity();
                    if (activity2 != null) {
                        MessageDialog messageDialog2 = new MessageDialog();
                        ClickHandler approvalDialogListener = new ClickHandler(pdfViewerFragment, 0);
                        messageDialog2.setErrorCode(11);
                        messageDialog2.positiveListener = approvalDialogListener;
                        // The error dialog is not cancelable, so ClickHandler kind 0 on its
                        // positive button is the only way out.
                        messageDialog2.setCancelable(false);
                        FragmentManager supportFragmentManager2 = activity2.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "safeActivity.supportFragmentManager");
                        messageDialog2.show(supportFragmentManager2, null);
                        return;
                    }
                    return;
                }
                Window window;
                Activity activity3 = pdfViewerFragment.getActivity();
                // The keep-screen-on window flag (value 128 in WindowManager.LayoutParams) is
                // cleared once the file is ready. The chain skips this if the activity or its
                // window is gone.
                if (!(activity3 == null || (window = activity3.getWindow()) == null)) {
                    window.clearFlags(128);
                }
                // The prefix checks are case-sensitive (ignoreCase false). For example,
                // "image/png" goes to showImage and "application/pdf" goes to showPdf.
                if (StringsKt.startsWith(str2, "image/", false)) {
                    PdfViewerFragment.showImage(pdfViewerFragment, file);
                    return;
                }
                if (StringsKt.startsWith(str2, "application/pdf", false)) {
                    PdfViewerFragment.showPdf(pdfViewerFragment, file);
                    return;
                }
                // Any other type, such as "text/plain", shows a short toast and finishes the host
                // activity.
                Toast.makeText(pdfViewerFragment.getContext(), R.string.toast_unknown_file_type, 0).show();
                FragmentActivity activity4 = pdfViewerFragment.getActivity();
                if (activity4 != null) {
                    activity4.finish();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
