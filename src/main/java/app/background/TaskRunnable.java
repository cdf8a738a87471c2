package app.background;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.DashboardFeedAdapter;
import app.dashboard.SentFormsAdapter;
import app.login.ArticleOpener;
import app.login.SentFormsToolbarListener;
import app.views.SpacingItemDecoration;

import ca.pridedor.android.library.customViews.OuterRecyclerView;
import ca.pridedor.android.library.databinding.ActivityArticleViewerBinding;
import ca.pridedor.android.library.databinding.ActivitySentFormsBinding;
import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;
import ca.pridedor.android.library.viewControllers.SentFormsActivity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;

import j9.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import n1.o_2$a;
import n1.o_2$b;

import p6.g_2$a;

import w6.f0_2;

import w8.Unit;

/**
 * Runs one of several unrelated deferred actions. The value of type decides how target and payload
 * are cast, so a mismatched pair fails with ClassCastException only when run() executes.
 */
public final class TaskRunnable implements Runnable {
    // Selects which deferred action run() performs.
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * Argument order is target, type, payload; the other constructor fixes type to 4.
     */
    public TaskRunnable(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * May succeed only once: a second call finds holder.b no longer equal to o6.s_2.d and throws.
     * The handler is swapped out under the lock but invoked after it is released.
     */
    private final void completeProvide() {
        o6.s_2 holder = (o6.s_2) target;
        l7.b_2 provider = (l7.b_2) payload;
        if (holder.b != o6.s_2.d) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        l7.a_2.a_3 deferredHandler;
        synchronized (holder) {
            deferredHandler = holder.a;
            holder.a = null;
            holder.b = provider;
        }
        deferredHandler.g(provider);
    }

    /**
     * While queue.b is null the unresolved provider is stored in queue.a. Once queue.b exists, the
     * provider is resolved with get() and its result goes into queue.b instead. get() runs while
     * queue's lock is held.
     */
    private final void addToSet() {
        o6.q_2 queue = (o6.q_2) target;
        l7.b_2 provider = (l7.b_2) payload;
        Object result = provider;
        synchronized (queue) {
            Set collection;
            if (queue.b == null) {
                collection = queue.a;
            } else {
                collection = queue.b;
                result = provider.get();
            }
            collection.add(result);
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                DialogDismissListener.SerialExecutor holder = (DialogDismissListener.SerialExecutor) target;
                Runnable command = (Runnable) payload;
                holder.getClass();
                // scheduleNext() sits in finally so the executor advances even when command
                // throws; the exception still propagates.
                try {
                    command.run();
                    return;
                } finally {
                    holder.scheduleNext();
                }
            }
            case 1: {
                a0.z_2 trivialViewHolder = (a0.z_2) target;
                View[] views = (View[]) payload;
                // A key of -1 skips that step. Views get the current nanoTime under key p and a
                // cleared tag under key q.
                if (trivialViewHolder.p != -1) {
                    for (View view : views) {
                        view.setTag(trivialViewHolder.p, (Object) System.nanoTime());
                    }
                }
                if (trivialViewHolder.q != -1) {
                    int length = views.length;
                    for (int i = 0; i < length; i++) {
                        views[i].setTag(trivialViewHolder.q, null);
                    }
                }
                return;
            }
            case 2:
                ((h0.f.e_2) target).d((Typeface) payload);
                return;
            case 3: {
                int objectRef = o_2$b.d;
                n1.o_2 client = (n1.o_2) target;
                String[] tablenames = (String[]) payload;
                Intrinsics.checkNotNullParameter(client, "this$0");
                Intrinsics.checkNotNullParameter(tablenames, "$tables");
                n1.m_2 tracker = client.b;
                // Observers receive a copy, so the caller's array is never passed on directly.
                String[] s = Arrays.copyOf(tablenames, tablenames.length);
                tracker.getClass();
                Intrinsics.checkNotNullParameter(s, "tables");
                synchronized (tracker.k) {
                    Iterator<Map.Entry<n1.m_2.c_2, n1.m_2.d_2>> it = tracker.k.iterator();
                    while (((o.b_2.e_2) it).hasNext()) {
                        Map.Entry next = (Map.Entry) ((o.b_2.e_2) it).next();
                        Intrinsics.checkNotNullExpressionValue(next, "(observer, wrapper)");
                        n1.m_2.c_2 observer = (n1.m_2.c_2) next.getKey();
                        n1.m_2.d_2 wrapper = (n1.m_2.d_2) next.getValue();
                        observer.getClass();
                        // o_2$a observers are skipped; every other registered wrapper is notified
                        // while tracker.k's monitor is held.
                        if (!(observer instanceof o_2$a)) {
                            wrapper.b(s);
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                    return;
                }
            }
            case 4: {
                Runnable command = (Runnable) payload;
                n1.v_2 executor = (n1.v_2) target;
                Intrinsics.checkNotNullParameter(command, "$command");
                Intrinsics.checkNotNullParameter(executor, "this$0");
                // executor.a() is in finally so the next task is started even when command throws.
                try {
                    command.run();
                } finally {
                    executor.a();
                }
                return;
            }
            case 5: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) target;
                DashboardFeedAdapter feedAdapter = (DashboardFeedAdapter) payload;
                int i = DashboardFeedAdapter.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(feedAdapter, "this$0");
                DashboardFeedAdapter.CardViewHolder cardHolder = (DashboardFeedAdapter.CardViewHolder) holder;
                // getHeight() is 0 until the container has been laid out, and that 0 would then be
                // cached and applied to the cover.
                int height = cardHolder.container.getHeight();
                Integer boxedHeight = height;
                // The height is cached per adapter position from c(), replacing any earlier value
                // for that position.
                feedAdapter.heightCache.put(cardHolder.c(), boxedHeight);
                cardHolder.cardCover.getLayoutParams().height = height;
                return;
            }
            case 6: {
                DashboardFeedAdapter feedAdapter = (DashboardFeedAdapter) target;
                DashboardFeedAdapter.PinnedCarouselViewHolder carouselHolder = (DashboardFeedAdapter.PinnedCarouselViewHolder) payload;
                int viewType = DashboardFeedAdapter.PinnedCarouselViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(feedAdapter, "this$0");
                Intrinsics.checkNotNullParameter(carouselHolder, "this$1");
                DashboardFeedAdapter.PinnedFeedAdapter adapter = feedAdapter.pinnedAdapter;
                // Each pinned item is bound into a fresh view type 0 holder and measured. The
                // tallest height becomes pinnedHeight; for heights 120, 180 and 150 it is 180.
                // With no items it becomes 0.
                if (adapter != null) {
                    int itemCount = adapter.e();
                    int itemHeight = 0;
                    // Measure every pinned item to find the tallest one.
                    for (int x = 0; x < itemCount; x++) {
                        OuterRecyclerView outerRecyclerView = carouselHolder.carousel;
                        RecyclerView.ViewHolder holder = (DashboardFeedAdapter.PinnedFeedAdapter.PinnedViewHolder) adapter.d(outerRecyclerView, 0);
                        adapter.c(holder, x);
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(outerRecyclerView.getWidth(), View.MeasureSpec.EXACTLY);
                        // Size 0 with mode 0 is UNSPECIFIED, so each item reports its natural
                        // height. The width is pinned to the carousel's width.
                        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                        View itemView = holder.itemView;
                        itemView.measure(widthSpec, heightSpec);
                        int height2 = itemView.getMeasuredHeight();
                        if (height2 > itemHeight) {
                            itemHeight = height2;
                        }
                    }
                    adapter.pinnedHeight = itemHeight;
                    int itemCount2 = adapter.e();
                    Object changePayload = new Object();
                    // Every item is marked changed so each rebinds with the new pinnedHeight.
                    adapter.a.c(changePayload, 0, itemCount2);
                }
                return;
            }
            case 7: {
                Collection list = (ArrayList) target;
                ArticleViewerActivity activity = (ArticleViewerActivity) payload;
                Intrinsics.checkNotNullParameter(list, "$list");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The menu button and listener are set only for a non-empty list. An unset binding
                // throws instead.
                if (!list.isEmpty()) {
                    ActivityArticleViewerBinding activityArticleViewerBinding = activity.bindind;
                    if (activityArticleViewerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindind");
                        throw null;
                    }
                    activityArticleViewerBinding.toolbar.setShowMenuButton(true);
                    ActivityArticleViewerBinding activityArticleViewerBinding2 = activity.bindind;
                    if (activityArticleViewerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindind");
                        throw null;
                    }
                    activityArticleViewerBinding2.toolbar.setToolbarMenuListener(new SentFormsToolbarListener(activity));
                }
                return;
            }
            case 8: {
                SentFormsActivity activity = (SentFormsActivity) target;
                ArrayList list = (ArrayList) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(list, "$list");
                ActivitySentFormsBinding activitySentFormsBinding = activity.binding;
                if (activitySentFormsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView rvSentForms = activitySentFormsBinding.rvSentForms;
                Intrinsics.checkNotNullExpressionValue(rvSentForms, "binding.rvSentForms");
                SentFormsAdapter sentFormsAdapter = new SentFormsAdapter(activity);
                // An empty list goes through k(0). Otherwise the items are appended and a range
                // insert from position 0 is reported.
                if (list.isEmpty()) {
                    sentFormsAdapter.k(0);
                } else {
                    sentFormsAdapter.items.addAll(list);
                    int size = list.size();
                    sentFormsAdapter.a.d(0, size);
                }
                sentFormsAdapter.itemClickListener = new ArticleOpener(activity);
                rvSentForms.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                rvSentForms.setAdapter(sentFormsAdapter);
                Resources resources = activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                // Unit 1 is dp. On a 2.0 density screen 12, 2 and 60 dp become 24, 4 and 120 px.
                // The int cast truncates fractional pixels.
                int big_margin = (int) TypedValue.applyDimension(1, 12, resources.getDisplayMetrics());
                Resources resources2 = activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "resources");
                int sent_forms_spacing = (int) TypedValue.applyDimension(1, 2, resources2.getDisplayMetrics());
                Resources resources3 = activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources3, "resources");
                int bottom_padding = (int) TypedValue.applyDimension(1, 60, resources3.getDisplayMetrics());
                rvSentForms.g(new SpacingItemDecoration(big_margin, sent_forms_spacing, bottom_padding));
                ActivitySentFormsBinding activitySentFormsBinding2 = activity.binding;
                if (activitySentFormsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The spinner is stopped and swipe is disabled, so the list cannot be pulled to
                // refresh again.
                activitySentFormsBinding2.srlSentForms.setRefreshing(false);
                ActivitySentFormsBinding activitySentFormsBinding3 = activity.binding;
                if (activitySentFormsBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = activitySentFormsBinding3.srlSentForms;
                swipeRefreshLayout.setEnabled(false);
                return;
            }
            case 9: {
                JobService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) payload;
                int classInit = JobInfoSchedulerService.c;
                // false asks the scheduler not to reschedule this job.
                service.jobFinished(params, false);
                return;
            }
            case 10:
                completeProvide();
                return;
            case 11:
                addToSet();
                return;
            case 12:
                ((i7.b_2) ((Map.Entry) target).getKey()).a();
                return;
            case 13: {
                p6.a_2 backgroundExecutor = (p6.a_2) target;
                Runnable command = (Runnable) payload;
                // Priority and thread policy are set on the running thread and are not restored
                // after command returns. A null policy leaves the current one in place.
                android.os.Process.setThreadPriority(backgroundExecutor.e);
                StrictMode.ThreadPolicy threadPolicy = backgroundExecutor.f;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                command.run();
                return;
            }
            case 14: {
                Callable<?> callable = (Callable) target;
                p6.g_2.b_2 future = (p6.g_2.b_2) payload;
                try {
                    Object v = callable.call();
                    p6.g_2 resolvable = ((g_2$a) future).this$0;
                    resolvable.getClass();
                    // A null result is replaced by s.a_2.i before the call that expects null as
                    // the current value. s.a_2.e runs only if that call returns true.
                    if (v == null) {
                        v = s.a_2.i;
                    }
                    if (s.a_2.h.b(resolvable, null, v)) {
                        s.a_2.e(resolvable);
                    }
                } catch (Exception e) {
                    ((g_2$a) future).a(e);
                }
                return;
            }
            case 15: {
                a7.c_2 reportQueue = (a7.c_2) target;
                CountDownLatch latch = (CountDownLatch) payload;
                reportQueue.getClass();
                try {
                    k3.f<f0_2> transport = reportQueue.h;
                    k3.d_2 priority = k3.d_2.HIGHEST;
                    if (transport instanceof n3.u_2) {
                        n3.s_2 transportContext = ((n3.u_2) transport).a.e(priority);
                        n3.w_2.a().d.a(transportContext, 1);
                    } else {
                        String tag = r3.a_2.d("ForcedSender");
                        // Level 5 is Log.WARN.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException unused) {
                }
                latch.countDown();
                return;
            }
            case 16: {
                r7.n_2 receiver = (r7.n_2) target;
                Intent intent = (Intent) payload;
                receiver.getClass();
                r7.n_2.a(intent);
                return;
            }
            case 17: {
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                v4.k_2 completionSource = (v4.k_2) payload;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.m;
                messaging.getClass();
                try {
                    // Exactly the value or the exception from a() reaches completionSource;
                    // nothing propagates from a().
                    completionSource.b(messaging.a());
                } catch (Exception e2) {
                    completionSource.a(e2);
                }
                return;
            }
            // Any type outside 0 to 17 lands here and casts target to r7.t_2.
            default: {
                r7.t_2 source = (r7.t_2) target;
                v4.k_2 completionSource = (v4.k_2) payload;
                source.getClass();
                try {
                    completionSource.b(source.c());
                } catch (Exception e2) {
                    completionSource.a(e2);
                }
                return;
            }
        }
    }

    /**
     * Same as type 4; target and payload are stored in that order.
     */
    public TaskRunnable(Runnable command, n1.v_2 target) {
        this.type = 4;
        this.payload = command;
        this.target = target;
    }
}
