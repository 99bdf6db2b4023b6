// Stand-in for the Pgyer update SDK (not served by any registry here): debug logging to logcat.
package unnamed;

import android.util.Log;

public class Logger {
    private static final String TAG = "PGY";

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logValue(String name, String value) {
        Log.d(TAG, name + value);
    }
}
