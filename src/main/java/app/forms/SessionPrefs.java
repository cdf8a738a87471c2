/*
 * Stores and reads the user's session data in one app-private SharedPreferences file, and every
 * key comes from a string resource. Appearance is kept two ways: user type 2 shares one global
 * int, while other users get an entry in a JSON object keyed by their stored email. For that
 * reason saveUserDetails must have stored an email before a per-user appearance can be read.
 * clearSession logs the user out but leaves the per-email appearance map, user groups and device
 * token in place.
 */
package app.forms;

import android.content.Context;
import android.content.SharedPreferences;

import ca.pridedor.android.library.viewControllers.ThemeSettingsActivity;
import ca.pridedor.android.mgbhlmfn.R;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import prefs.PreferenceKeys;
import util.ApiUtils;

public final class SessionPrefs {
    /**
     * Returns 3 only when no user type was ever stored; any stored string, including the "NONE"
     * written by clearSession, goes to ApiUtils.parseUserType.
     */
    public static int getUserType(Context context) {
        String string = getPreferences(context).getString(context.getString(R.string.shared_preferences_user_type), null);
        return string == null ? 3 : ApiUtils.parseUserType(string);
    }

    /**
     * Yields -1 when nothing is found. Otherwise it returns the global int for type 2, or the
     * value under the stored email in the JSON map, so a stored {E: 2} with email E returns 2.
     */
    public static int getAppearance(Context context) {
        Integer appearance;
        if (getUserType(context) == 2) {
            SharedPreferences preferences = getPreferences(context);
            String key = context.getString(R.string.shared_preferences_global_app_appearance);
            return preferences.getInt(key, -1);
        }
        SharedPreferences preferences = getPreferences(context);
        String emailKey = context.getString(R.string.shared_preferences_email);
        String email = preferences.getString(emailKey, "");
        if (email == null) {
            email = "";
        }
        String appearanceKey = context.getString(R.string.shared_preferences_app_appearance);
        // Without a stored email there is no key to look up, so the map is skipped.
        if (!(email.length() == 0)) {
            String json = preferences.getString(appearanceKey, "{}");
            if (json == null) {
                json = "{}";
            }
            if (!json.equals("{}")) {
                JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
                // A missing email key makes getAsString throw on null, and a non-numeric value
                // fails parseInt; both are caught and become -1. A number written by setAppearance
                // reads back as its decimal text, which parses cleanly.
                try {
                    String asString = jsonObject.get(email).getAsString();
                    appearance = Integer.parseInt(asString);
                } catch (Exception e) {
                    appearance = null;
                }
                return appearance != null ? appearance.intValue() : -1;
            }
        }
        return -1;
    }

    /**
     * Writes the four fields in one batch with apply(), which updates memory at once and disk in
     * the background.
     */
    public static void saveUserDetails(Context context, String username, String email, String firstName, String lastName) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putString(context.getString(R.string.shared_preferences_username), username);
        edit.putString(context.getString(R.string.shared_preferences_email), email);
        edit.putString(context.getString(R.string.shared_preferences_first_name), firstName);
        edit.putString(context.getString(R.string.shared_preferences_last_name), lastName);
        edit.apply();
    }

    /**
     * Always returns four strings in the order username, email, first name, last name, with unset
     * values as empty strings.
     */
    public static ArrayList getUserDetails(Context context) {
        SharedPreferences preferences = getPreferences(context);
        ArrayList arrayList = new ArrayList();
        String username = preferences.getString(context.getString(R.string.shared_preferences_username), "");
        arrayList.add(username == null ? "" : username);
        String email = preferences.getString(context.getString(R.string.shared_preferences_email), "");
        arrayList.add(email == null ? "" : email);
        String firstName = preferences.getString(context.getString(R.string.shared_preferences_first_name), "");
        arrayList.add(firstName == null ? "" : firstName);
        String lastName = preferences.getString(context.getString(R.string.shared_preferences_last_name), "");
        arrayList.add(lastName == null ? "" : lastName);
        return arrayList;
    }

    /**
     * Stores the whole list as one JSON string, replacing any earlier list.
     */
    public static void saveUserGroups(Context context, List groups) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        String json = new Gson().toJson(groups);
        edit.putString(context.getString(R.string.shared_preferences_user_groups), json);
        edit.apply();
    }

    /**
     * Uses commit(), which writes synchronously, unlike the apply() calls elsewhere in this class.
     */
    public static void saveDeviceToken(Context context, String deviceToken) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putString(context.getString(R.string.shared_preferences_device_token), deviceToken);
        edit.commit();
    }

    public static void clearSession(Context context) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putBoolean(context.getString(R.string.shared_preferences_is_logged_in), false);
        // Stored as "NONE" instead of removed, so getUserType parses it rather than returning 3.
        edit.putString(context.getString(R.string.shared_preferences_user_type), "NONE");
        edit.remove(context.getString(R.string.shared_preferences_token));
        edit.remove(context.getString(R.string.shared_preferences_refresh_token));
        edit.remove(context.getString(R.string.shared_preferences_guest_id));
        edit.remove(context.getString(R.string.shared_preferences_feed_cache));
        edit.remove(context.getString(R.string.shared_preferences_feed_featured_cache));
        edit.remove(context.getString(R.string.shared_preferences_username));
        edit.remove(context.getString(R.string.shared_preferences_email));
        edit.remove(context.getString(R.string.shared_preferences_first_name));
        edit.remove(context.getString(R.string.shared_preferences_last_name));
        edit.remove(context.getString(R.string.shared_preferences_global_app_appearance));
        edit.remove(context.getString(R.string.shared_preferences_saved_liked_post_ids));
        edit.remove(context.getString(R.string.shared_preferences_device_token_sent_time));
        edit.apply();
    }

    /**
     * Type 2 writes the global int. Other types merge the value into the per-email map under the
     * stored email, leaving other emails' entries intact.
     */
    public static void setAppearance(ThemeSettingsActivity themeSettingsActivity, int newConfig) {
        if (getUserType(themeSettingsActivity) == 2) {
            SharedPreferences.Editor edit = getPreferences(themeSettingsActivity).edit();
            String key = themeSettingsActivity.getString(R.string.shared_preferences_global_app_appearance);
            edit.putInt(key, newConfig);
            edit.apply();
            return;
        }
        SharedPreferences preferences = getPreferences(themeSettingsActivity);
        SharedPreferences.Editor editor = preferences.edit();
        String appearanceKey = themeSettingsActivity.getString(R.string.shared_preferences_app_appearance);
        String email = preferences.getString(themeSettingsActivity.getString(R.string.shared_preferences_email), "");
        if (email != null) {
            String json = preferences.getString(appearanceKey, "{}");
            if (json == null) {
                json = "{}";
            }
            JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
            // Removing first makes the add replace any earlier value for this email.
            jsonObject.remove(email);
            jsonObject.addProperty(email, Integer.valueOf(newConfig));
            editor.putString(appearanceKey, jsonObject.toString());
            editor.apply();
        }
    }

    /**
     * Returns an empty string, never null, when no token is stored.
     */
    public static String getDeviceToken(Context context) {
        String string = getPreferences(context).getString(context.getString(R.string.shared_preferences_device_token), "");
        return string != null ? string : "";
    }

    /**
     * Mode 0 makes the file private to the app.
     */
    public static SharedPreferences getPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferenceKeys.getPreferencesName(context), 0);
        return sharedPreferences;
    }
}
