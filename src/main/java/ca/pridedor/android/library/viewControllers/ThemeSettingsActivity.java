/*
 * Lets the user choose among light, dark and system themes through a radio group whose changes go
 * to a ThemeRadioListener. The toolbar shows a back button that finishes the screen with a fade,
 * as the system back press also does. On creation the radio button matching AppCompatDelegate's
 * current default night mode is checked. The listener is attached before that check, so it also
 * receives the initial programmatic selection.
 */
package ca.pridedor.android.library.viewControllers;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import ca.pridedor.android.library.databinding.ActivityThemeSettingsBinding;
import ca.pridedor.android.mgbhlmfn.R;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.login.ThemeRadioListener;

import kotlin.Unit;

public final class ThemeSettingsActivity extends AppCompatActivity {
    public ActivityThemeSettingsBinding binding;

    public static final int DEFAULT_THEME_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate our UI from its XML layout description.
        binding = ActivityThemeSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorArticleBackground));
        }

        Activity activity = this;
        binding.rgTheme.setOnCheckedChangeListener( new ThemeRadioListener(this));
        binding.toolbarTheme.setShowBackButton(true);
        // Local class capturing the effectively final activity variable; arity 0 makes it a Kotlin
        // () -> Unit for setOnBack.
        final class FinishOnBackAction extends Lambda implements Function0 {
            FinishOnBackAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                activity.finish();
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return Unit.INSTANCE;
            }
        }
        binding.toolbarTheme.setOnBack(new FinishOnBackAction());

        // select the option of the current theme mode
        switch (AppCompatDelegate.getDefaultNightMode()) {
            // AppCompatDelegate mode 1 is MODE_NIGHT_NO, so light is selected; 2 is
            // MODE_NIGHT_YES, selecting dark.
            case 1:
                binding.rgTheme.check( R.id.rb_theme_light);
                break;
            case 2:
                binding.rgTheme.check( R.id.rb_theme_dark);
                break;
            // Any other mode, such as -1 (follow system) or -100 (unspecified), falls back to the
            // system option.
            default:
                binding.rgTheme.check( R.id.rb_theme_system);
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
