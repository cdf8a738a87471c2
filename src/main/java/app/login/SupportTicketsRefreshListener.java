/*
 * Connects the ticket list's pull-to-refresh gesture to the activity: each refresh calls getData
 * with null. The class also declares SupportTicketAdapter.OnTicketClickListener but defines only
 * onRefresh.
 */
package app.login;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dashboard.SupportTicketAdapter;
import ca.pridedor.android.library.viewControllers.SupportTicketsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SupportTicketsRefreshListener implements SwipeRefreshLayout.OnRefreshListener, SupportTicketAdapter.OnTicketClickListener {
    /**
     * The activity whose getData is called, set once at construction.
     */
    public final SupportTicketsActivity activity;

    public SupportTicketsRefreshListener(SupportTicketsActivity supportTicketsActivity) {
        this.activity = supportTicketsActivity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        SupportTicketsActivity supportTicketsActivity = this.activity;
        Intrinsics.checkNotNullParameter(supportTicketsActivity, "this$0");
        // Passes null to getData each time the list is pulled, so the first page is loaded again.
        supportTicketsActivity.getData(null);
    }
}
