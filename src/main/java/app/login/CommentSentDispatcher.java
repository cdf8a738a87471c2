/*
 * Reloads the ticket through the activity's getTicket and passes a CommentSentDialog as the
 * callback. When the comment-sent message appears is therefore up to getTicket. Both objects hold
 * the same activity.
 */
package app.login;

import ca.pridedor.android.library.viewControllers.SupportTicketDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CommentSentDispatcher extends Lambda<Unit> implements Function0<Unit> {
    public final SupportTicketDetailActivity activity;

    public CommentSentDispatcher(SupportTicketDetailActivity supportTicketDetailActivity) {
        super(0);
        this.activity = supportTicketDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        SupportTicketDetailActivity supportTicketDetailActivity = this.activity;
        CommentSentDialog commentSentDialog = new CommentSentDialog(supportTicketDetailActivity);
        supportTicketDetailActivity.getTicket(commentSentDialog);
        return Unit.INSTANCE;
    }
}
