package testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import api.ApiService;
import api.Networking;
import api.RetrofitClient;

import app.forms.SessionPrefs;

import ca.pridedor.android.library.databinding.FragmentLogin2Binding;
import ca.pridedor.android.library.viewControllers.LoginActivity;
import ca.pridedor.android.mgbhlmfn.R;

import com.google.gson.JsonObject;

import java.io.IOException;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** Points the app at an address where nothing listens, as when the network drops. */
    public void dropNetwork() throws IOException {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("api.base.url", "http://localhost:" + closedPort + "/api/");
        RetrofitClient.retrofitInstance = null;
    }

    /** Points the app back at the stub after dropNetwork. */
    public void restoreNetwork() {
        System.setProperty("api.base.url", server.apiUrl());
        RetrofitClient.retrofitInstance = null;
    }

    /**
     * A real login at the stub, as the seeded member (member / password1) or as a guest, stored under
     * the keys the app's login writes: the tokens, the user type and is_logged_in. Returns the reply.
     */
    public JsonObject signIn(boolean guest) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);
        JsonObject body = new JsonObject();
        body.addProperty(context.getString(R.string.api_community_id), context.getString(R.string.community_id));
        if (!guest) {
            body.addProperty(context.getString(R.string.api_credential), "member");
            body.addProperty(context.getString(R.string.api_password), "password1");
        }
        JsonObject tokens = (guest ? api.loginOpen(body) : api.login(body)).execute().body();
        SharedPreferences.Editor edit = SessionPrefs.getPreferences(context).edit();
        edit.putString(context.getString(R.string.shared_preferences_token), tokens.get(context.getString(R.string.api_access_token)).getAsString());
        if (tokens.has(context.getString(R.string.api_refresh_token))) {
            edit.putString(context.getString(R.string.shared_preferences_refresh_token), tokens.get(context.getString(R.string.api_refresh_token)).getAsString());
        }
        edit.putString(context.getString(R.string.shared_preferences_user_type), guest ? "GUEST" : "REGISTERED");
        edit.putBoolean(context.getString(R.string.shared_preferences_is_logged_in), true).commit();
        return tokens;
    }

    /**
     * Logs in at the login screen as the seeded member, or continues as a guest, and returns the
     * intent the screen opens the dashboard with. Notifications are allowed unless told otherwise.
     */
    public static Intent logInAtLoginScreen(boolean member, boolean allowNotifications) {
        if (allowNotifications) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FragmentLogin2Binding form = login.fragment.binding;
        if (member) {
            form.etField1Login.setText("member");
            form.etField2Login.setText("password1");
            form.buttonMain.performClick();
        } else {
            form.buttonSkipRegistration.performClick();
        }
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The access token of a sign-in reply. */
    public static String accessToken(JsonObject tokens) {
        return tokens.get(RuntimeEnvironment.getApplication().getString(R.string.api_access_token)).getAsString();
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
