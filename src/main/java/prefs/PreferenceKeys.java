package prefs;

import android.content.Context;

/**
 * Names the app's one shared-preferences file: the default file that
 * PreferenceManager.getDefaultSharedPreferences opens, "&lt;packageName&gt;_preferences".
 */
public final class PreferenceKeys {

    private PreferenceKeys() {
    }

    public static String getPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
