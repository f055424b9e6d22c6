package unnamed;

import android.util.Log;

/**
 * Stand-in for the analytics service, which is not to be had here: it writes each event to the log.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void track(String event, String value) {
        Log.i("EventTracker", event + ": " + value);
    }
}
