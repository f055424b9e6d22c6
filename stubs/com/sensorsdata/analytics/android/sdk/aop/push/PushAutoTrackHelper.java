// Stand-in for the analytics SDK's push auto-track helper, which no registry serves: it takes the
// PendingIntent hooks the app calls and tracks nothing.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class PushAutoTrackHelper {

    private PushAutoTrackHelper() {
    }

    /** Called before PendingIntent.getActivity with its arguments; tracks nothing. */
    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
    }

    /** Called after PendingIntent.getActivity with its result and arguments; tracks nothing. */
    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode,
            Intent intent, int flags) {
    }
}
