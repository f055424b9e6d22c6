/*
 * Lazily builds one Volley RequestQueue for the process with double-checked locking; the volatile
 * field makes the queue one thread built visible to the others.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Keeps the app's one Volley RequestQueue, made and started on first use.
 */
public final class RequestQueues {

    private static volatile RequestQueue queue;

    private RequestQueues() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            synchronized (RequestQueues.class) {
                if (queue == null) {
                    // The application context is kept, so the queue never holds on to an Activity
                    // passed in.
                    queue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return queue;
    }
}
