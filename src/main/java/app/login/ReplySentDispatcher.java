/*
 * Reloads the ticket through the activity's getTicket and passes a ReplySentDialog as the
 * callback. When the reply-sent message appears is therefore up to getTicket.
 */
package app.login;

import ca.pridedor.android.library.viewControllers.SupportTicketDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReplySentDispatcher extends Lambda<Unit> implements Function0<Unit> {
    public final SupportTicketDetailActivity activity;

    public ReplySentDispatcher(SupportTicketDetailActivity supportTicketDetailActivity) {
        super(0);
        this.activity = supportTicketDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        SupportTicketDetailActivity supportTicketDetailActivity = this.activity;
        ReplySentDialog replySentDialog = new ReplySentDialog(supportTicketDetailActivity);
        supportTicketDetailActivity.getTicket(replySentDialog);
        return Unit.INSTANCE;
    }
}
