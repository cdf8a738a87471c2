package logging;

import android.util.Log;

/**
 * The app's one logger: messages go to logcat, and recorded throwables are logged with their stack
 * trace.
 */
public final class Logger {

    private static final String TAG = "Pride";

    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger instance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void record(Throwable throwable) {
        Log.e(TAG, "Recorded", throwable);
    }
}
