package ca.pridedor.android.library.viewControllers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.b_2;
import androidx.appcompat.app.AppCompatActivity;

import ca.pridedor.android.library.databinding.ActivityMainBinding;

import app.forms.SessionPrefs;

import app.background.j_2;

import j9.i_2;

/**
 * Entry screen: applies the stored appearance, sets up the window and content, then hands off
 * after a delay.
 */
public final class MainLibActivity
    extends AppCompatActivity {

    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        int appearance = SessionPrefs.getAppearance(this);
        // Stored 0 maps to 1, 1 to 2, and 2 to -1; any other value leaves the current setting
        // unchanged. This runs before super.onCreate.
        if (appearance != 0) {
            if (appearance == 1) {
                j_2.x(2);
            } else if (appearance == 2) {
                j_2.x(-1);
            }
        } else {
            j_2.x(1);
        }
        super.onCreate(bundle);
        n0.a_2.b.getClass();
        new n0.a_2(this, null).a.a();
        getWindow().setFlags(512, 512);
        ActivityMainBinding inflate = ActivityMainBinding.inflate(getLayoutInflater());
        i_2.e(inflate, "inflate(layoutInflater)");
        setContentView(inflate.getRoot());
        // Runs on the main looper one second later; nothing shown removes it, so it still runs if
        // the activity has finished by then.
        new Handler(Looper.getMainLooper()).postDelayed(new b_2(this,
        12), 1000L);
    }
}
