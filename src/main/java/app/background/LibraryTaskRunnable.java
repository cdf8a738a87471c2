/*
 * Runs one small deferred job chosen by type, each casting the target and payload fields to the
 * classes that branch expects. Several jobs run a command and then advance the object that queued
 * it in a finally block, so a failing command does not block the commands behind it. Other jobs
 * hand a computed value, or the exception it threw, to a completion source, or count down a latch
 * once a send attempt ends. The two-argument constructor always builds a type 4 job.
 */
package app.background;

import android.content.Intent;
import android.database.SQLException;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;

import j9.Intrinsics;

import java.util.Arrays;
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
 * The library branches of the R8-merged TaskRunnable, split off from it: a serial executor, Room's
 * multi-instance invalidation client and transaction executor, Firebase components, executors and
 * messaging, and the Crashlytics report queue. They name package-private or obfuscated classes of
 * those libraries (Crashlytics is not a dependency at all), so this file is kept out of the build.
 */
public final class LibraryTaskRunnable implements Runnable {
    /**
     * Selects the branch of run and so fixes what target and payload must be. A value with no case
     * of its own falls to the default branch, which expects a source target and a
     * completion-source payload.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * Stores the three values as given. A type that does not match its objects only shows up in
     * run, as a ClassCastException.
     */
    public LibraryTaskRunnable(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Checks that the holder's provider field still equals the class's static marker, so a second
     * call throws. Under the holder's lock it takes out the pending handler and records provider,
     * then calls the handler after the lock is released.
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
     * The set is chosen and added to under the queue's lock. While the second set field is null,
     * provider itself goes into the first set. Once that field is set, provider.get() is stored in
     * the second set instead.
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
                // This getClass call only forces a NullPointerException for a null target before
                // the command runs.
                holder.getClass();
                try {
                    command.run();
                    return;
                } finally {
                    // Runs even when command throws, so the next queued command is still
                    // scheduled.
                    holder.scheduleNext();
                }
            }
            case 1: {
                a0.z_2 trivialViewHolder = (a0.z_2) target;
                View[] views = (View[]) payload;
                // Each key is skipped when it is -1. Otherwise every view gets the current
                // System.nanoTime under the first key, and its tag under the second key is
                // cleared.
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
            case 3: {
                int objectRef = o_2$b.d;
                n1.o_2 client = (n1.o_2) target;
                String[] tablenames = (String[]) payload;
                Intrinsics.checkNotNullParameter(client, "this$0");
                Intrinsics.checkNotNullParameter(tablenames, "$tables");
                n1.m_2 tracker = client.b;
                // The tables are copied with Arrays.copyOf before they are handed on, so the
                // wrappers never receive the caller's array.
                String[] s = Arrays.copyOf(tablenames, tablenames.length);
                tracker.getClass();
                Intrinsics.checkNotNullParameter(s, "tables");
                // The observer map is walked while its monitor is held. Observers of class o_2$a
                // are skipped, and every other wrapper receives the copied table names.
                synchronized (tracker.k) {
                    Iterator<Map.Entry<n1.m_2.c_2, n1.m_2.d_2>> it = tracker.k.iterator();
                    while (((o.b_2.e_2) it).hasNext()) {
                        Map.Entry next = (Map.Entry) ((o.b_2.e_2) it).next();
                        Intrinsics.checkNotNullExpressionValue(next, "(observer, wrapper)");
                        n1.m_2.c_2 observer = (n1.m_2.c_2) next.getKey();
                        n1.m_2.d_2 wrapper = (n1.m_2.d_2) next.getValue();
                        observer.getClass();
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
                try {
                    command.run();
                } finally {
                    // Runs whether or not command throws, matching the finally of case 0.
                    executor.a();
                }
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
                // The priority, and the StrictMode policy when one is set, are applied to the
                // current pool thread before command runs on it.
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
                    // A null result is swapped for a static marker object before it is offered to
                    // the future. The follow-up call runs only when that offer returns true, and
                    // any exception from call goes to the future instead.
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
                    // The forced send at HIGHEST priority happens only for the expected transport
                    // class. For any other transport a warning is logged when the tag allows level
                    // 5, which is Log.WARN.
                    if (transport instanceof n3.u_2) {
                        n3.s_2 transportContext = ((n3.u_2) transport).a.e(priority);
                        n3.w_2.a().d.a(transportContext, 1);
                    } else {
                        String tag = r3.a_2.d("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException unused) {
                }
                // This sits after the try, and a SQLException is swallowed, so the waiting thread
                // is released whether or not the send worked.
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
                // The completion source always gets an outcome: the value of messaging.a() or the
                // exception it threw.
                try {
                    completionSource.b(messaging.a());
                } catch (Exception e2) {
                    completionSource.a(e2);
                }
                return;
            }
            default: {
                r7.t_2 source = (r7.t_2) target;
                v4.k_2 completionSource = (v4.k_2) payload;
                source.getClass();
                try {
                    // Same pattern as case 17, with the result of source.c().
                    completionSource.b(source.c());
                } catch (Exception e2) {
                    completionSource.a(e2);
                }
                return;
            }
        }
    }

    /**
     * Takes the command first and the executor second, the reverse of the other constructor's
     * target-first order.
     */
    public LibraryTaskRunnable(Runnable command, n1.v_2 target) {
        this.type = 4;
        this.payload = command;
        this.target = target;
    }
}
