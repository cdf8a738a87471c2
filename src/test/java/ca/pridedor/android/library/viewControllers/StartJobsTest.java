/*
 * Builds the launcher under Robolectric, advances the main looper's clock past its hand-off delay,
 * checks which activity it starts and with which extras, then builds that activity from the
 * captured intent. StubServerRule answers the HTTP calls and records them, so the dashboard and
 * ticket tests assert on its recorded calls and analytics lines. The helpers chain: start runs the
 * launcher with notification extras and waits 1000 ms, next pops and checks the next started
 * intent, open builds its activity and idles 500 ms. signIn stores a session and marks the first
 * run done, so the launcher skips the intro and routes by the session.
 */
package ca.pridedor.android.library.viewControllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import api.ApiService;
import api.RetrofitClient;

import app.dashboard2.LoginFragment;
import app.forms.SessionPrefs;

import ca.pridedor.android.mgbhlmfn.R;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;
import testing.StubServerRule;

/** The start: MainLibActivity hands off to the right screen after its delay; the first-run intro. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallShowsTheIntroThenRegistration() throws Exception {
        // Preferences are empty here, with no did-first-run flag, so the intro is expected.
        Robolectric.buildActivity(MainLibActivity.class).setup();
        // Nothing has started at 900 ms, and FirstRunActivity has started after 100 ms more, so
        // the delay is over 900 ms and at most 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // peek leaves the queue as it is, unlike next, which removes the intent it returns.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        FirstRunActivity firstRun = (FirstRunActivity) open(next(FirstRunActivity.class));

        // Two taps move the pager from page 0 to page 2, where the button reads "get started"; the
        // third tap leaves for LoginActivity.
        tap(firstRun.binding.buttonNext);
        tap(firstRun.binding.buttonNext);
        assertEquals(2, firstRun.bottomViewPager.getCurrentItem());
        assertEquals(firstRun.getString(R.string.button_get_started), firstRun.binding.buttonNext.getText().toString());
        tap(firstRun.binding.buttonNext);

        Intent intent = next(LoginActivity.class);
        assertTrue(intent.getBooleanExtra("start_from_first_run", false));
        LoginActivity login = (LoginActivity) open(intent);
        LoginFragment form = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.fragment_controller);
        // Coming from the first run, the form opens in mode 1, the one whose register fields are
        // visible.
        assertEquals(1, form.mode);
        assertEquals(View.VISIBLE, form.binding.llRegisterFields.getVisibility());
    }

    @Test
    public void afterTheFirstRunWithNoSessionGoesToLoginOnceTheUserIsBack() throws Exception {
        SessionPrefs.getPreferences(context).edit()
            .putBoolean(context.getString(R.string.shared_preferences_did_first_run), true).commit();
        ActivityController<MainLibActivity> splash = Robolectric.buildActivity(MainLibActivity.class).setup();
        splash.pause().stop(); // the user leaves before the delay ends
        // The whole delay passes while the launcher is stopped, yet nothing starts, so the
        // hand-off waits until the activity is back in front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        splash.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        LoginActivity login = (LoginActivity) open(next(LoginActivity.class));
        LoginFragment form = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.fragment_controller);
        // Without the first-run extra, the form opens in mode 0 rather than mode 1.
        assertEquals(0, form.mode);
    }

    @Test
    public void storedMemberSessionGoesToTheDashboardWhichReportsTheNotificationThatOpenedIt() throws Exception {
        signIn(false);
        // The notification extras pass from the launcher to the dashboard, which reports the
        // notification id to analytics.
        open(start(new Intent().putExtra("notification", true).putExtra("notificationId", "note-1"), DashboardActivity2.class));
        // A 200 on the feed means the stored member token was accepted.
        StubServerRule.idleUntil(() -> called("GET", "/api/v2/feed/mobile/feed", 200));
        StubServerRule.idleUntil(() -> stub.server.analytics.contains("conversion note-1"));
    }

    @Test
    public void storedGuestSessionGoesToTheDashboardAndReportsTheOpenAccessAndTheNotification() throws Exception {
        signIn(true);
        open(start(new Intent().putExtra("notification", true).putExtra("notificationId", "note-2"), DashboardActivity2.class));
        // A guest goes through POST open/access instead of the member feed, and its analytics line
        // adds "open", as in "conversion note-2 open".
        StubServerRule.idleUntil(() -> called("POST", "/api/v2/open/access", 200));
        StubServerRule.idleUntil(() -> stub.server.analytics.contains("conversion note-2 open"));
    }

    @Test
    public void ticketNotificationOpensThatTicket() throws Exception {
        JsonObject tokens = signIn(false);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("message", "The feed does not load");
        ticket.addProperty("type", "TECHNICAL");
        // The bearer header is built from the stored access token through the same format string
        // the app uses.
        String bearer = context.getString(R.string.api_bearer_token, tokens.get(context.getString(R.string.api_access_token)).getAsString());
        String ticketId = api().createSupportTicket(bearer, ticket).execute().body().getAsJsonObject().get("id").getAsString();

        // A ticketId extra routes the launcher to the ticket screen instead of the dashboard.
        Intent intent = start(new Intent().putExtra("notification", true).putExtra("ticketId", ticketId).putExtra("commentId", "C1"),
            SupportTicketDetailActivity.class);
        assertEquals("C1", intent.getStringExtra("commentId"));
        open(intent);
        // The detail screen fetches the ticket named by the forwarded ticketId.
        StubServerRule.idleUntil(() -> called("GET", "/api/v2/support/mobile/ticket/" + ticketId, 200));
    }

    /** Starts the launcher as the system would (with the extras a notification gives it) and waits out its delay. */
    private Intent start(Intent extras, Class<? extends Activity> expected) {
        // putExtras copies every extra of the given intent onto an explicit launcher intent, as a
        // notification tap delivers them.
        Intent launch = new Intent(context, MainLibActivity.class).putExtras(extras);
        Robolectric.buildActivity(MainLibActivity.class, launch).setup();
        // 1000 ms is the bound that the intro test shows is enough for the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return next(expected);
    }

    private Intent next(Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from the queue, so successive calls see
        // successive launches.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component, so the caller gets whatever activity the
        // launcher chose.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 500 ms lets the new activity's posted work run before the test inspects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    /** A tap; a user's next tap comes later than the 600 ms in which the app drops repeats. */
    private static void tap(View view) throws InterruptedException {
        // Both the looper clock and real time are moved past 600 ms, so the repeat filter lets the
        // next tap through whichever clock it reads.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Thread.sleep(650);
    }

    /**
     * Only an exact match of method, path and status counts; a failed call to the right path
     * returns false.
     */
    private boolean called(String method, String path, int status) {
        for (StubServer.Call call : stub.server.calls) {
            if (call.method.equals(method) && call.path.equals(path) && call.status == status) return true;
        }
        return false;
    }

    private ApiService api() {
        // A new ApiService from RetrofitClient on each call; the ticket test uses it to create a
        // ticket on the stub before the launcher runs.
        return RetrofitClient.getRetrofit().create(ApiService.class);
    }

    /** A real stub login stored as the app's login stores it, after the first run. */
    private JsonObject signIn(boolean guest) throws Exception {
        // The did-first-run flag is stored as well, so the launcher skips the intro and routes by
        // the stored session.
        JsonObject tokens = stub.signIn(guest);
        SessionPrefs.getPreferences(context).edit()
            .putBoolean(context.getString(R.string.shared_preferences_did_first_run), true).commit();
        return tokens;
    }
}
