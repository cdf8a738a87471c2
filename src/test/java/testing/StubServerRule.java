package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.Networking;
import api.RetrofitClient;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import stub.StubServer;

/**
 * Starts the stub REST server for one test, points the app's Retrofit client at it with the
 * api.base.url setting, and drops the app's process-wide singletons (Retrofit, Networking) before
 * and after, as a new process would.
 */
public class StubServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer().start();
        System.setProperty("api.base.url", server.apiUrl());
        reset();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("api.base.url");
        reset();
    }

    private static void reset() {
        RetrofitClient.retrofitInstance = null;
        try {
            Field instance = Networking.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (work on the IO dispatcher posts back). */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
