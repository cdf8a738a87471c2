/*
 * A single listener object connects three events of the support ticket detail screen to the
 * activity: pull-to-refresh, a tap on a comment's reply action, and the overscroll listener's
 * trySend. These events share the activity's reply state, replyCommentId and the etSupportTicket
 * input. A reply tap sets that state. Refresh resets it. trySend either resets it or asks whether
 * to discard.
 */
package app.login;

import android.content.Context;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dashboard.SupportTicketDetailAdapter;
import app.recycler.OverscrollEffectFactory;
import ca.pridedor.android.library.customViews.MyLinearLayoutManager;
import ca.pridedor.android.library.databinding.ActivitySupportTicketDetailBinding;
import ca.pridedor.android.library.viewControllers.SupportTicketDetailActivity;
import ca.pridedor.android.mgbhlmfn.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SupportTicketDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener, SupportTicketDetailAdapter.ReplyListener, OverscrollEffectFactory.Listener {
    public final SupportTicketDetailActivity activity;

    public SupportTicketDetailRefreshListener(SupportTicketDetailActivity supportTicketDetailActivity) {
        this.activity = supportTicketDetailActivity;
    }

    @Override // app.effects.OverscrollEffectFactory.Listener
    public final void trySend() {
        SupportTicketDetailActivity supportTicketDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(supportTicketDetailActivity, "this$0");
        // Only acts while a reply is in progress. With replyCommentId null, the call does nothing.
        if (supportTicketDetailActivity.replyCommentId != null) {
            ActivitySupportTicketDetailBinding activitySupportTicketDetailBinding = supportTicketDetailActivity.binding;
            if (activitySupportTicketDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Editable text = activitySupportTicketDetailBinding.etSupportTicket.getText();
            Intrinsics.checkNotNullExpressionValue(text, "binding.etSupportTicket.text");
            // Whitespace does not count: "  " trims to length 0, so the reply is reset without
            // asking. Any visible text leads to confirmDiscardReply instead.
            if (StringsKt.trim(text).length() > 0) {
                supportTicketDetailActivity.confirmDiscardReply();
            } else {
                supportTicketDetailActivity.resetReplyInput();
            }
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        SupportTicketDetailActivity supportTicketDetailActivity = this.activity;
        Intrinsics.checkNotNullParameter(supportTicketDetailActivity, "this$0");
        // Refresh always leaves reply mode first, even with text typed, and without the discard
        // prompt that trySend uses. The getTicket callback does nothing, so no message follows the
        // reload.
        supportTicketDetailActivity.resetReplyInput();
        supportTicketDetailActivity.getTicket(() -> Unit.INSTANCE);
    }

    /**
     * Enters reply mode for the tapped comment: the reply goes to replyId, the input gets the reply
     * hint, the focus and the keyboard, and the row is then scrolled to sit just above the input
     * card.
     */
    @Override // app.dashboard.SupportTicketDetailAdapter.ReplyListener
    public final void onReplyClicked(String replyId, int position) {
        SupportTicketDetailActivity supportTicketDetailActivity = this.activity;
        // Setting replyCommentId is what later makes trySend treat the screen as replying.
        supportTicketDetailActivity.replyCommentId = replyId;
        ActivitySupportTicketDetailBinding binding = supportTicketDetailActivity.binding;
        binding.etSupportTicket.setHint(supportTicketDetailActivity.getString(R.string.label_hint_support_ticket_reply));
        binding.etSupportTicket.requestFocus();
        ((InputMethodManager) supportTicketDetailActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(binding.etSupportTicket, 0);
        // The row view is taken now, before the keyboard opens and the delay passes. If the
        // position is not laid out, it is null and the posted runnable skips the scroll.
        MyLinearLayoutManager layoutManager = supportTicketDetailActivity.rvLayoutManager;
        // Posted after the keyboard has had time to resize the list, as the discard dialog's
        // Cancel does.
        binding.rvSupportTicket.postDelayed(new ScrollOrRetryRunnable(supportTicketDetailActivity, layoutManager.findViewByPosition(position), layoutManager, position), 300L);
    }
}
