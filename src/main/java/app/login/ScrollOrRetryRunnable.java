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
 * Two unrelated jobs share this Runnable. The constructor fixes mode, and the meaning of target,
 * view and extra depends on mode.
 */
public final class ScrollOrRetryRunnable implements Runnable {
    public final Object extra;
    public final int index;
    public final int mode;
    public final Object target;
    public final Object view;

    /**
     * mode 0 scrolls the ticket list.
     */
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
                int i3 = SupportTicketDetailActivity.NONE;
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
                // With a null view nothing is scrolled.
                if (view != null) {
                    // The offset is the list height minus the item's and the card's heights. For
                    // example, 1200 - 300 - 200 = 700.
                    linearLayoutManager.n1(i2, height - view.getHeight() - height2);
                    return;
                }
                return;
            // mode 1 runs the request if a network is connected. Otherwise it hands the request to
            // guard.
            default:
                t3.k_2 task = (t3.k_2) obj3;
                n3.s_2 request = (n3.s_2) obj2;
                Runnable runnable = (Runnable) obj;
                v3.b_2 guard = task.f;
                try {
                    u3.d_2 store = task.c;
                    Objects.requireNonNull(store);
                    guard.c(new StoreTask(store, 8));
                    // getActiveNetworkInfo returns null when no network exists, and that counts as
                    // offline.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) task.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        task.a(request, i2);
                        return;
                    } else {
                        guard.c(new t3.f(task, request, i2));
                        return;
                    }
                } catch (v3.a_2 e) {
                    // On v3.a_2 the request goes to task.d with the index raised by one.
                    task.d.b(request, i2 + 1);
                    return;
                } finally {
                    // runnable runs on every path, including success, the handled error and any
                    // other exception.
                    runnable.run();
                }
        }
    }

    /**
     * mode 1 constructor. extra holds the runnable that always runs at the end.
     */
    public ScrollOrRetryRunnable(t3.k_2 task, n3.s_2 request, int i, Runnable runnable) {
        this.mode = 1;
        this.target = task;
        this.view = request;
        this.index = i;
        this.extra = runnable;
    }
}
