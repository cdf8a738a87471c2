package app.login;

import ca.pridedor.android.library.viewControllers.SupportTicketDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Passes ReplySentDialog to fetchTicket instead of showing it directly.
 */
public final class ReplySentDispatcher extends Lambda implements Function0 {
    public final SupportTicketDetailActivity activity;

    public ReplySentDispatcher(SupportTicketDetailActivity supportTicketDetailActivity) {
        super(0);
        this.activity = supportTicketDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SupportTicketDetailActivity supportTicketDetailActivity = this.activity;
        ReplySentDialog replySentDialog = new ReplySentDialog(supportTicketDetailActivity);
        int i = SupportTicketDetailActivity.NONE;
        supportTicketDetailActivity.fetchTicket(replySentDialog);
        return Unit.INSTANCE;
    }
}
