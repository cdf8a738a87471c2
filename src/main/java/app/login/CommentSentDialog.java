/*
 * Shows a cancelable message dialog saying that the support-ticket comment was sent. It is a
 * no-argument Kotlin function, so CommentSentDispatcher can hand it to getTicket as the callback
 * to run.
 */
package app.login;

import androidx.fragment.app.FragmentManager;

import app.zallato.MessageDialog;
import ca.pridedor.android.library.viewControllers.SupportTicketDetailActivity;
import ca.pridedor.android.mgbhlmfn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CommentSentDialog extends Lambda implements Function0 {
    public final SupportTicketDetailActivity activity;

    public CommentSentDialog(SupportTicketDetailActivity supportTicketDetailActivity) {
        super(0);
        this.activity = supportTicketDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setTitleRes(R.string.alert_message_support_ticket_comment_sent);
        // Cancelable, so the back button can dismiss it.
        messageDialog.setCancelable(true);
        SupportTicketDetailActivity supportTicketDetailActivity = this.activity;
        FragmentManager supportFragmentManager = supportTicketDetailActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // Shown with the activity's support fragment manager and a null tag. Unit is returned
        // because the Kotlin function type expects a value.
        messageDialog.show(supportFragmentManager, null);
        return Unit.INSTANCE;
    }
}
