package logging;

import android.util.Log;

/**
 * Writes the app's messages to the Android log.
 */
public final class Logger {

    private static final String TAG = "Cydenex";

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
