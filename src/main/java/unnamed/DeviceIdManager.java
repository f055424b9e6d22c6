/*
 * Obtains a device identifier, caches it in preferences and reports the outcome of the first timed
 * fetch as an event. requestId serves a cached id at once and then starts one background refresh
 * through requestOnce. Without a cached id, and unless a retry flag is set or a fetch is already
 * running, it times a fetch through fetchId. fetchId uses MiitHelper when the settings lack a
 * fetch key and RemoteIdFetcher otherwise. Its callbacks either only cache the id or record the
 * result and apply the id. recordResult logs the duration, reports only once across launches, and
 * flags a retry after a 500 while the network is up.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xiang.yun.common.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdManager {

    private static volatile DeviceIdManager instance;

    private PrefsStore store;
    private String deviceId;
    /**
     * Set on the first requestOnce, so each instance starts at most one background refresh.
     */
    private boolean requested = false;
    /**
     * Persisted; when it is set, requestId skips starting a new timed fetch.
     */
    private boolean retryPending;
    /**
     * Persisted, so the result event is sent once across process restarts, not once per launch.
     */
    private boolean reported;

    /**
     * -1 means no timed fetch is running; requestId sets it and recordResult clears it.
     */
    public static long lastRequestStart = -1;

    public DeviceIdManager(Context context) {
        store = new PrefsStore(context, StringDecoder.decode(""));
        deviceId = store.getString(StringDecoder.decode(""));
        reported = store.getBoolean(StringDecoder.decode(""), false);
        retryPending = store.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Static accessors let the anonymous callbacks reach the private members and state.
     */
    public static void reportResult(DeviceIdManager manager, Context context, int code, String error) {
        manager.recordResult(context, code, error);
    }

    public static DeviceIdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The refresh passes onlyCacheId true, so success only updates the cached id, and failure
     * triggers no report and no status change.
     */
    private void requestOnce(Context context) {
        if (requested) return;
        requested = true;
        fetchId(context, true, null);
    }

    public static PrefsStore getStore(DeviceIdManager manager) {
        return manager.store;
    }

    public static void applyId(DeviceIdManager manager, String id, Runnable callback) {
        manager.saveAndNotify(id, callback);
    }

    public static String setDeviceId(DeviceIdManager manager, String id) {
        manager.deviceId = id;
        return id;
    }

    /**
     * The global id is set before the callback runs, so the callback sees it; the id is then
     * persisted and status 3 is posted.
     */
    private void saveAndNotify(String id, Runnable callback) {
        SdkGlobals.setDeviceId(id);
        if (callback != null) callback.run();
        store.putString(StringDecoder.decode(""), id);
        StartupTracker.getInstance().updateStatus(3);
    }

    //記錄結果
    private void recordResult(Context ctx, int code, String error) {
        // Example: a start at 10000 ms and a result at 10350 ms give a duration of 350.
        long duration = SystemClock.elapsedRealtime() - lastRequestStart;
        AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + duration + StringDecoder.decode("") + code + StringDecoder.decode("") + error);
        // Clearing the start time lets a later requestId begin a new fetch.
        lastRequestStart = -1;

        // Once an event has been sent, later outcomes are only logged.
        if (reported) return;

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), duration);
            params.put(StringDecoder.decode(""), code == 200);
            // Each listed failure code gets its own message, other failure codes keep the default,
            // and success stores the third argument, which on success is the fetched id.
            if (code != 200){
                String errorMessage=StringDecoder.decode("");
                switch (code) {
                    case 500: errorMessage=StringDecoder.decode(""); break;
                    case 1008611:  errorMessage=StringDecoder.decode(""); break;
                    case 1008615:  errorMessage=StringDecoder.decode(""); break;
                    case 1008613:  errorMessage=StringDecoder.decode(""); break;
                    case 1008612:  errorMessage=StringDecoder.decode(""); break;
                }

                params.put(StringDecoder.decode(""), errorMessage);
            }else {
                params.put(StringDecoder.decode(""), error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.getInstance().report(StringDecoder.decode(""), params);
        store.putBoolean(StringDecoder.decode(""), true);
        reported = true;

        // Only a 500 while connected sets the persisted retry flag, which sends later launches
        // down requestId's retry branch.
        if (code == 500 && NetUtils.isNetworkConnected(ctx)) {
            retryPending = true;
            store.putBoolean(StringDecoder.decode(""), true);
        }
    }

    private void fetchId(Context context, boolean onlyCacheId, Runnable callback) {
        SdkSettings settings = SdkGlobals.getSettings();
        // isDisabled returns false here, so the branch depends only on the settings and their
        // fetch key.
        if (isDisabled() || settings == null || TextUtils.isEmpty(settings.getIdFetchKey())) {
            String manufacturer = Build.MANUFACTURER;
            String manufacturerName="";
            // A null manufacturer is replaced by a decoded fallback before the comparison.
            if (manufacturer == null) {
                manufacturerName=StringDecoder.decode("");
            } else {
                manufacturerName= manufacturer.trim();
            }
            if(StringDecoder.decode("").equalsIgnoreCase(manufacturerName)
                    || StringDecoder.decode("").equalsIgnoreCase(manufacturerName)){
                // For matching manufacturers nothing is fetched; a timed request records code
                // 1008611, which also clears the start time, and posts status 4.
                if (!onlyCacheId) {
                    recordResult(context, 1008611, "");
                    StartupTracker.getInstance().updateStatus(4);
                }
                return;
            }
            new MiitHelper(new MiitHelper.IdCallback() {
                @Override
                public void onFailure(int errno) {
                    if (!onlyCacheId) {
                        recordResult(context, errno, "");
                        StartupTracker.getInstance().updateStatus(4);
                    }
                }

                @Override
                public void onSuccess(@NonNull String deviceID) {
                    // A cache-only success updates the global id, the field and the store, but
                    // runs no callback, report or status update.
                    if (onlyCacheId) {
                        SdkGlobals.setDeviceId(deviceID);
                        setDeviceId(DeviceIdManager.this, deviceID);
                        getStore(DeviceIdManager.this).putString(StringDecoder.decode(""), deviceID);
                        return;
                    }
                    // The result is recorded before applyId, so the event and the start-time reset
                    // happen before the callback runs.
                    recordResult(context, 200, deviceID);
                    applyId(DeviceIdManager.this, deviceID, callback);
                }
            }).fetch(context);
        } else {
            new RemoteIdFetcher(new RemoteIdFetcher.Callback() {
                @Override
                public void onFailure(int errno) {
                    if (!onlyCacheId) {
                        recordResult(context, errno, "");
                        StartupTracker.getInstance().updateStatus(4);
                    }
                }

                @Override
                public void onSuccess(@NonNull String deviceID) {
                    if (onlyCacheId) {
                        SdkGlobals.setDeviceId(deviceID);
                        setDeviceId(DeviceIdManager.this, deviceID);
                        getStore(DeviceIdManager.this).putString(StringDecoder.decode(""), deviceID);

                        return;
                    }
                    recordResult(context, 200, deviceID);
                    applyId(DeviceIdManager.this, deviceID, callback);
                }
            }).fetch(context, settings.getIdFetchKey());
        }
    }

    public void requestId(Context context, Runnable callback) {
        // With a cached id the callback runs at once with that id, and requestOnce then refreshes
        // it in the background.
        if (!TextUtils.isEmpty(deviceId)) {
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + deviceId);
            saveAndNotify(deviceId, callback);
            requestOnce(context);
            return;
        }
        // With a retry pending the callback is never run; status 4 is posted and only a cache-only
        // refresh starts.
        if (retryPending) {
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
            StartupTracker.getInstance().updateStatus(4);
            requestOnce(context);
            return;
        }
        // While a timed fetch is running, a second call returns at once and its callback is never
        // run.
        if (lastRequestStart != -1) return;
        lastRequestStart = SystemClock.elapsedRealtime();
        fetchId(context, false, callback);
    }

    private boolean isDisabled() {
        return false;
    }
}
