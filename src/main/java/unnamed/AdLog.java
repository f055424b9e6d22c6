package unnamed;

import android.util.Log;

/**
 * The SDK's log, over android.util.Log.
 */
public final class AdLog {

    private AdLog() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    /** A warning about a switch of loader; the label names the dispatcher's fallback. */
    public static void w(String tag, String message, String label) {
        Log.w(tag, "[" + label + "] " + message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
