/*
 * Scrolls to a row with an offset computed when the runnable runs, not when it is created: list
 * height minus row height minus card height. SupportTicketDetailRefreshListener posts it 300 ms
 * after a reply tap. The fields are typed Object and cast back in run. Because the constructor
 * sets mode 0, run always takes its single case.
 */
package app.login;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import ca.pridedor.android.library.databinding.ActivitySupportTicketDetailBinding;
import ca.pridedor.android.library.viewControllers.SupportTicketDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Scrolls the ticket list so that the row being replied to sits just above the input card. The
 * constructor fixes mode 0, and target, view and extra hold the activity, row and layout manager.
 */
public final class ScrollOrRetryRunnable implements Runnable {
    public final Object extra;
    /**
     * Adapter position of the row to scroll to.
     */
    public final int index;
    public final int mode;
    public final Object target;
    public final Object view;

    public ScrollOrRetryRunnable(SupportTicketDetailActivity supportTicketDetailActivity, View view, LinearLayoutManager linearLayoutManager, int i) {
        this.mode = 0;
        this.target = supportTicketDetailActivity;
        this.view = view;
        this.extra = linearLayoutManager;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        int i2 = this.index;
        Object obj = this.extra;
        Object obj2 = this.view;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                SupportTicketDetailActivity supportTicketDetailActivity = (SupportTicketDetailActivity) obj3;
                View view = (View) obj2;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) obj;
                Intrinsics.checkNotNullParameter(supportTicketDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(linearLayoutManager, "$llm");
                ActivitySupportTicketDetailBinding activitySupportTicketDetailBinding = supportTicketDetailActivity.binding;
                if (activitySupportTicketDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int height = activitySupportTicketDetailBinding.rvSupportTicket.getHeight();
                ActivitySupportTicketDetailBinding activitySupportTicketDetailBinding2 = supportTicketDetailActivity.binding;
                if (activitySupportTicketDetailBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int height2 = activitySupportTicketDetailBinding2.cvSupportTicket.getHeight();
                // The row view was looked up when the runnable was built, and if it was null then
                // (the row was not laid out), nothing scrolls. Example: a 1000 px list, a 120 px
                // row and a 200 px card give an offset of 680. The row's top then sits 680 px
                // below the list top, and its bottom 200 px above the list bottom.
                if (view != null) {
                    linearLayoutManager.scrollToPositionWithOffset(i2, height - view.getHeight() - height2);
                    return;
                }
                return;
        }
    }
}
