package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dashboard2.LoginFragment;

import ca.pridedor.android.library.viewControllers.FirstRunActivity;
import ca.pridedor.android.library.viewControllers.MainLibActivity;
import ca.pridedor.android.mgbhlmfn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testing.StubServerRule;

/**
 * The start command (README, "Start"): the stub server and the app under Robolectric from its
 * launcher, MainLibActivity. It does only the host's part, as a device and a user would: it starts
 * the launcher, follows every screen the app opens, taps through the first run, logs in as the
 * seeded member on the login screen and opens a few screens by tapping. Each screen's name is
 * printed and a screenshot of it saved under target/screenshots/. Not part of the test suite
 * (surefire picks up *Test classes only).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class StartApp {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final File dir = new File("target/screenshots");
    private int shots;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        System.out.println("stub server: " + stub.server.apiUrl());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), MainLibActivity.class.getName());
        open(launcher);
        wait(Duration.ofMillis(1000));

        FirstRunActivity firstRun = (FirstRunActivity) follow();
        tap(firstRun.binding.buttonNext);
        shot(firstRun, "page2");
        tap(firstRun.binding.buttonNext);
        shot(firstRun, "page3");
        tap(firstRun.binding.buttonNext);

        FragmentActivity login = (FragmentActivity) follow();
        LoginFragment form = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.fragment_controller);
        tap(form.binding.loginLabel2);
        shot(login, "login");
        type(form.binding.etField1Login, "member");
        type(form.binding.etField2Login, "password1");
        tap(form.binding.buttonMain);

        Activity dashboard = follow();
        tapText(dashboard, "Winter social");
        back(follow());
        tapText(dashboard, "Profile");
        shot(dashboard, "profile");
        tapText(dashboard, "Appearance");
        back(follow());
        tapText(dashboard, "Contact support");
        back(follow());
        tapText(dashboard, "About us");
        back(follow());
    }

    /** Taps the shown text as a user would: the tap lands on the clickable view that holds it. */
    private void tapText(Activity activity, String text) throws InterruptedException {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName());
        while (!view.isClickable()) view = (View) view.getParent();
        tap(view);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The system back key, then the screen below shows again. */
    private void back(Activity activity) throws InterruptedException {
        ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        Thread.sleep(650);
        wait(Duration.ofMillis(700));
    }

    /** Builds the activity an intent names, as the system would, and shows it. */
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle();
        System.out.println("screen: " + type.getSimpleName());
        shot(activity, null);
        return activity;
    }

    /** Waits (the app's work on other threads included) for the next screen the app starts and opens it. */
    private Activity follow() throws Exception {
        Intent[] next = new Intent[1];
        StubServerRule.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    /** A tap, then the time a user takes before the next one (the app drops taps closer than 600 ms). */
    private void tap(View view) throws InterruptedException {
        view.performClick();
        Thread.sleep(650);
        wait(Duration.ofMillis(700));
    }

    private void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    /** Lets the screen load what it fetches (the app's own threads) and finish its animations. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            wait(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void wait(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private void shot(Activity activity, String step) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String name = String.format("%02d-%s%s.png", ++shots, activity.getClass().getSimpleName(), step == null ? "" : "-" + step);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file.getPath());
    }
}
