/*
 * Queues a StoreTask for the task's store on its guard, then sends the request at once if a
 * network is connected, or otherwise queues a t3.f for it. The completion runnable runs last on
 * every path. The constructor stores task, request, index and runnable in the fields that run()
 * reads.
 */
package app.login;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

/**
 * The Google Datatransport branch of ScrollOrRetryRunnable (mode 1 and its constructor), which no
 * public API compiles, moved out of the build as it stood in the first commit.
 */
public final class LibraryScrollOrRetryRunnable implements Runnable {
    public final Object extra;
    public final int index;
    public final int mode;
    public final Object target;
    public final Object view;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        int i2 = this.index;
        Object obj = this.extra;
        Object obj2 = this.view;
        Object obj3 = this.target;
        // The switch has only a default branch, so every mode takes it.
        switch (i) {
            default:
                t3.k_2 task = (t3.k_2) obj3;
                n3.s_2 request = (n3.s_2) obj2;
                Runnable runnable = (Runnable) obj;
                v3.b_2 guard = task.f;
                try {
                    u3.d_2 store = task.c;
                    // A null store throws NullPointerException, which the catch below does not
                    // handle, though the finally block still runs.
                    Objects.requireNonNull(store);
                    guard.c(new StoreTask(store, 8));
                    // getActiveNetworkInfo returns null when there is no network, so the next line
                    // checks for null first.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) task.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        task.a(request, i2);
                        return;
                    } else {
                        guard.c(new t3.f(task, request, i2));
                        return;
                    }
                } catch (v3.a_2 e) {
                    // The index passes on plus one, so index 2 becomes 3.
                    task.d.b(request, i2 + 1);
                    return;
                } finally {
                    runnable.run();
                }
        }
    }

    public LibraryScrollOrRetryRunnable(t3.k_2 task, n3.s_2 request, int i, Runnable runnable) {
        this.mode = 1;
        this.target = task;
        this.view = request;
        this.index = i;
        this.extra = runnable;
    }
}
