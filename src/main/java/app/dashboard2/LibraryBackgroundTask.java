package app.dashboard2;

import java.util.logging.Logger;

/**
 * The Google Datatransport branch of BackgroundTask (its default kind, which schedules an event
 * through s3.b_2), which no public API compiles, moved out of the build as it stood in the first
 * commit.
 */
public final class LibraryBackgroundTask implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * The third and fourth arguments are stored crosswise, obj3 into arg4 and obj4 into arg3. run
     * reads them back crossed the same way, so callers pass them in natural order.
     */
    public LibraryBackgroundTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg4 = obj3;
        this.arg3 = obj4;
    }

    public final void run() {
        int i = this.kind;
        Object obj = this.arg3;
        Object obj2 = this.arg4;
        Object obj3 = this.arg2;
        Object obj4 = this.arg1;
        switch (i) {
            default:
                // Looks up a backend with transportContext.b(). If there is none, a warning is
                // logged and resultCallback gets an IllegalArgumentException. Otherwise the event
                // returned by the backend goes into an s3.a_2 passed to transportRuntime.e.c, and
                // the callback gets null. Exceptions are logged and handed to the callback instead
                // of propagating.
                s3.b_2 transportRuntime = (s3.b_2) obj4;
                n3.s_2 transportContext = (n3.s_2) obj3;
                k3.h_2 resultCallback = (k3.h_2) obj2;
                n3.n_2 eventInternal = (n3.n_2) obj;
                Logger logger = s3.b_2.f;
                transportRuntime.getClass();
                logger = s3.b_2.f;
                try {
                    o3.m_2 transportBackend = transportRuntime.c.a(transportContext.b());
                    if (transportBackend == null) {
                        String message = String.format("Transport backend '%s' is not registered", transportContext.b());
                        logger.warning(message);
                        resultCallback.c(new IllegalArgumentException(message));
                    } else {
                        n3.n_2 decoratedEvent = transportBackend.b(eventInternal);
                        transportRuntime.e.c(new s3.a_2(transportRuntime, transportContext, decoratedEvent, 0));
                        resultCallback.c(null);
                    }
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    resultCallback.c(e);
                    return;
                }
        }
    }
}
