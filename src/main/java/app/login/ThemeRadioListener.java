/*
 * Applies and saves the theme picked in the settings radio group. Each of the three buttons sets
 * AppCompat's default night mode and stores a matching appearance code through SessionPrefs. Any
 * other checked ID changes nothing.
 */
package app.login;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import app.forms.SessionPrefs;
import ca.pridedor.android.library.viewControllers.ThemeSettingsActivity;
import ca.pridedor.android.mgbhlmfn.R;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ThemeSettingsActivity activity;

    public ThemeRadioListener(ThemeSettingsActivity themeSettingsActivity) {
        this.activity = themeSettingsActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int defaultThemeMode = ThemeSettingsActivity.DEFAULT_THEME_MODE;
        ThemeSettingsActivity themeSettingsActivity = this.activity;
        Intrinsics.checkNotNullParameter(themeSettingsActivity, "this$0");
        // Night modes 1, 2 and -1 are MODE_NIGHT_NO, MODE_NIGHT_YES and MODE_NIGHT_FOLLOW_SYSTEM;
        // the stored appearance codes are 0 for light, 1 for dark and 2 for system.
        if (checkedId == R.id.rb_theme_light) {
            AppCompatDelegate.setDefaultNightMode(1);
            SessionPrefs.setAppearance(themeSettingsActivity, 0);
        } else if (checkedId == R.id.rb_theme_dark) {
            AppCompatDelegate.setDefaultNightMode(2);
            SessionPrefs.setAppearance(themeSettingsActivity, 1);
        } else if (checkedId == R.id.rb_theme_system) {
            AppCompatDelegate.setDefaultNightMode(-1);
            SessionPrefs.setAppearance(themeSettingsActivity, 2);
        }
    }
}
