package app.login;

import android.text.Editable;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dashboard.SupportTicketDetailAdapter;
import app.effects.OverscrollEffectFactory;
import ca.pridedor.android.library.databinding.ActivitySupportTicketDetailBinding;
import ca.pridedor.android.library.viewControllers.SupportTicketDetailActivity;
import ca.pridedor.android.library.viewControllers.SupportTicketDetailActivity.DefaultNoOpAction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles pull-to-refresh and the reply-discard callback on the ticket detail screen.
 */
public final class SupportTicketDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener, SupportTicketDetailAdapter.ReplyListener, OverscrollEffectFactory.Listener {
    public final SupportTicketDetailActivity activity;

    public SupportTicketDetailRefreshListener(SupportTicketDetailActivity supportTicketDetailActivity) {
        this.activity = supportTicketDetailActivity;
    }

    @Override // app.effects.OverscrollEffectFactory.Listener
    public final void trySend() {
        int i = SupportTicketDetailActivity.NONE;
        SupportTicketDetailActivity supportTicketDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(supportTicketDetailActivity, "this$0");
        // Does nothing unless a reply is in progress, meaning replyCommentId is set.
        if (supportTicketDetailActivity.replyCommentId != null) {
            ActivitySupportTicketDetailBinding activitySupportTicketDetailBinding = supportTicketDetailActivity.binding;
            if (activitySupportTicketDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Editable text = activitySupportTicketDetailBinding.etSupportTicket.getText();
            Intrinsics.checkNotNullExpressionValue(text, "binding.etSupportTicket.text");
            // Asks for confirmation before discarding non-empty text. An empty reply is reset
            // without asking.
            if (q9.t_2.t(text).length() > 0) {
                supportTicketDetailActivity.confirmDiscardReply();
            } else {
                supportTicketDetailActivity.resetReplyInput();
            }
        }
    }

    /**
     * A refresh resets the reply input with no confirmation, then refetches with nothing to run
     * afterwards.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        int i = SupportTicketDetailActivity.NONE;
        SupportTicketDetailActivity supportTicketDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(supportTicketDetailActivity, "this$0");
        supportTicketDetailActivity.resetReplyInput();
        supportTicketDetailActivity.fetchTicket(DefaultNoOpAction.INSTANCE);
    }
}
