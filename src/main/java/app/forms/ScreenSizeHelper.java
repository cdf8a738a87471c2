/*
 * Measures the screen in pixels for an ArticleViewerActivity, choosing the method once in the
 * static initializer. On API 30 and up it uses the current window bounds. Otherwise it uses the
 * default display's real metrics, falling back to the system resources' metrics when no display is
 * obtained.
 */
package app.forms;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.core.content.ContextCompat;

import ca.pridedor.android.library.viewControllers.ArticleViewerActivity;

public final class ScreenSizeHelper {

    public static final ScreenSizeImpl impl;

    public static class ScreenSizeImpl {
        public Size getScreenSize(ArticleViewerActivity activity) {
            DisplayMetrics displayMetrics;
            WindowManager windowManager = ContextCompat.getSystemService(activity, WindowManager.class);
            // The Resources.getSystem() fallback covers both a null WindowManager and a null
            // display.
            Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
            if (display != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                display.getRealMetrics(metrics);
                displayMetrics = metrics;
            } else {
                displayMetrics = Resources.getSystem().getDisplayMetrics();
            }
            return new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
    }

    public static final class WindowMetricsScreenSize extends ScreenSizeImpl {
        @Override
        public final Size getScreenSize(ArticleViewerActivity activity) {
            // These are the bounds of the current window, which can be smaller than the full
            // display, for instance in multi-window mode.
            WindowMetrics windowMetrics = activity.getSystemService(WindowManager.class).getCurrentWindowMetrics();
            return new Size(windowMetrics.getBounds().width(), windowMetrics.getBounds().height());
        }
    }

    static {
        // WindowMetrics is only available from API 30
        ScreenSizeImpl selected;
        selected = Build.VERSION.SDK_INT >= 30
                ? new WindowMetricsScreenSize()
                : new ScreenSizeImpl();
        impl = selected;
    }
}
