/*
 * Builds a b7.d_2 from settings JSON by choosing a transform from the settings_version field and
 * passing it the context held in the public field. Only the q0_2 constructor sets that context;
 * the a0.e_2 constructor leaves it null, so parse then hands null to the transform.
 */
package app.background;

import org.json.JSONObject;

import u6.q0_2;

public final class SettingsParser {
    public Object context;

    public SettingsParser(a0.e_2 dependency) {
    }

    public final b7.d_2 parse(JSONObject json) {
        try {
            b7.g_2 transform;
            int settingsVersion = json.getInt("settings_version");
            // Only version 3 selects b7.k_2; any other version, such as 2, is logged and falls
            // back to b7.b_2.
            if (settingsVersion != 3) {
                r6.e_2.c.c("Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.", null);
                transform = new b7.b_2();
            } else {
                transform = new b7.k_2();
            }
            return transform.a((q0_2) this.context, json);
        } catch (Throwable thrown) {
            // Failures, including a JSONException from a missing or non-numeric settings_version,
            // propagate unchanged.
            throw rethrow(thrown);
        }
    }

    public SettingsParser(q0_2 fakeContext) {
        this.context = fakeContext;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
