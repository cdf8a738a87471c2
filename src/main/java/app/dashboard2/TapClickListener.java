/*
 * A click listener with two behaviours chosen by kind. Kind 0 is the cancel button of the
 * draft-restore dialog: it deletes the draft for a form id on a new thread. Any other kind counts
 * rapid taps in caller-owned mutable boxes and invokes a callback on the fifth tap in a row.
 */
package app.dashboard2;

import android.view.View;

import ca.pridedor.android.library.models.database.FormDatabase;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TapClickListener implements View.OnClickListener {
    public final int kind;
    public final Object arg1;
    public final Serializable arg2;
    /**
     * For kind 0 this holds the FormsViewerFragment; otherwise it holds the callback.
     */
    public final Object arg3;

    public TapClickListener(Object obj, Serializable serializable, Object obj3, int i) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = serializable;
        this.arg3 = obj3;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            // arg1 is the FormDatabase, arg2 the form id and arg3 the fragment, matching how
            // BackgroundTask builds this listener.
            case 0:
                FormDatabase formDatabase = (FormDatabase) this.arg1;
                String str = (String) this.arg2;
                FormsViewerFragment formsViewerFragment = (FormsViewerFragment) this.arg3;
                Intrinsics.checkNotNullParameter(formDatabase, "$db");
                Intrinsics.checkNotNullParameter(formsViewerFragment, "this$0");
                // The draft is deleted inside a FormDraftClearer run on a new thread, not in the
                // click handler itself.
                FormDraftClearer formDraftClearer = new FormDraftClearer(formsViewerFragment, formDatabase, str);
                new Thread(formDraftClearer::invoke).start();
                return;
            // The time and count boxes are shared with the creator and persist across clicks, so
            // the sequence survives between taps.
            default:
                Ref.LongRef longRef = (Ref.LongRef) this.arg1;
                Ref.IntRef tapCount = (Ref.IntRef) this.arg2;
                Function0 callback = (Function0) this.arg3;
                Intrinsics.checkNotNullParameter(longRef, "$lastTapTime");
                Intrinsics.checkNotNullParameter(tapCount, "$tapCount");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                long currentTimeMillis = System.currentTimeMillis();
                // A gap of more than 500 ms restarts the count. If the first stored time is 0, the
                // first tap always resets the count and then counts as 1.
                if (currentTimeMillis - longRef.element > 500) {
                    tapCount.element = 0;
                }
                int count = tapCount.element + 1;
                tapCount.element = count;
                longRef.element = currentTimeMillis;
                // Only exactly 5 fires the callback. Taps at 0, 300, 600, 900 and 1200 ms reach 5
                // and fire once. A sixth quick tap makes 6 and does nothing, and the count starts
                // again only after a pause of more than 500 ms.
                if (count == 5) {
                    callback.invoke();
                    return;
                }
                return;
        }
    }
}
