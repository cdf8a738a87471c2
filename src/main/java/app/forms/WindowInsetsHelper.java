/*
 * Wraps WindowInsets.Builder.setInsets and WindowInsetsController.setSystemBarsAppearance as
 * static calls. Passing the mask equal to the value sets that one appearance bit and leaves the
 * other bits untouched.
 */
package app.forms;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    public static void setInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }

    // 16 is the light navigation bar appearance flag
    public static void setLightBarAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(16, 16);
    }
}
