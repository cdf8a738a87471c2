/*
 * Click listener for the support ticket detail screen, with one action per mode. Mode 0 only
 * clears isDiscardDialogShowing. Mode 1 closes the screen. Mode 2 discards the reply. Mode 3
 * returns to the reply after a short delay. Modes 4, 5 and any other value call restartToLogin.
 * Modes 0, 2 and 3 share the activity's dialog flag, and modes 2 and 3 also share the list's
 * scrollEnabled flag.
 */
package app.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.forms.ExtensionsKt;
import ca.pridedor.android.library.customViews.MyLinearLayoutManager;
import ca.pridedor.android.library.viewControllers.SupportTicketDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SupportTicketDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final SupportTicketDetailActivity activity;

    public SupportTicketDetailClickListener(SupportTicketDetailActivity supportTicketDetailActivity, int i) {
        this.mode = i;
        this.activity = supportTicketDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        SupportTicketDetailActivity supportTicketDetailActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(supportTicketDetailActivity, "this$0");
                // Only clears the flag. Scrolling and the reply input stay as they are.
                supportTicketDetailActivity.isDiscardDialogShowing = false;
                return;
            case 1:
                Intrinsics.checkNotNullParameter(supportTicketDetailActivity, "this$0");
                supportTicketDetailActivity.finish();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(supportTicketDetailActivity, "this$0");
                MyLinearLayoutManager myLinearLayoutManager = supportTicketDetailActivity.rvLayoutManager;
                if (myLinearLayoutManager != null) {
                    // Scrolling is turned back on, the flag is cleared and resetReplyInput is
                    // called. This throws if rvLayoutManager was never set.
                    myLinearLayoutManager.scrollEnabled = true;
                    supportTicketDetailActivity.isDiscardDialogShowing = false;
                    supportTicketDetailActivity.resetReplyInput();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rvLayoutManager");
                throw null;
            case 3:
                Intrinsics.checkNotNullParameter(supportTicketDetailActivity, "this$0");
                // The work waits 300 ms on the main looper. The lambda reads binding and
                // rvLayoutManager when it runs, not at the time of the click.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // Cancel keeps the reply: scrolling comes back on, the dialog flag is cleared,
                    // and the input gets the focus and the keyboard again.
                    supportTicketDetailActivity.rvLayoutManager.scrollEnabled = true;
                    supportTicketDetailActivity.isDiscardDialogShowing = false;
                    EditText input = supportTicketDetailActivity.binding.etSupportTicket;
                    input.requestFocus();
                    ((InputMethodManager) supportTicketDetailActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
                }, 300L);
                return;
            case 4:
                // Modes 4, 5 and the default branch all make the same call.
                ExtensionsKt.restartToLogin(supportTicketDetailActivity);
                return;
            case 5:
                ExtensionsKt.restartToLogin(supportTicketDetailActivity);
                return;
            default:
                ExtensionsKt.restartToLogin(supportTicketDetailActivity);
                return;
        }
    }
}
