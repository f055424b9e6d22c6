package unnamed;

import org.json.JSONObject;

/**
 * The SDK's statistics events. The statistics server is not to be had here, so each event and its
 * params go to the SDK's log (AdLog).
 */
public final class EventReporter {

    private static final String TAG = "EventReporter";
    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(String event, JSONObject params) {
        AdLog.log(TAG, event + " " + params);
    }
}
