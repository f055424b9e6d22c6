/*
 * Tests how DeviceIdManager gets the device id: from the remote service when settings enable it
 * and a network is up, otherwise from ANDROID_ID. The outcome shows in three places:
 * StartupTracker's status, runs of the callback, and SdkGlobals. setUp clears the static request
 * timestamp, the global id and the tracker status, so each test starts with no request running and
 * no known id. RemoteIdFetcher here answers every fetch with onFailure(500).
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private DeviceIdManager manager;
    private int runs;
    private final Runnable callback = () -> runs++;

    @Before
    public void setUp() {
        // -1 means no request is running; any other value makes requestId return without doing
        // anything, as requestWhileOneRunsDoesNothing shows.
        DeviceIdManager.lastRequestStart = -1;
        SdkGlobals.setDeviceId(null);
        StartupTracker.getInstance().updateStatus(0);
        manager = new DeviceIdManager(ctx);
    }

    /**
     * on gives settings with a key, so the remote path is taken, and off gives null settings;
     * networkUp sets a connected Wi-Fi network as active, or no active network.
     */
    private void remote(boolean on, boolean networkUp) {
        SdkGlobals.setSettings(on ? new SdkSettings("p", false, "key") : null);
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(networkUp ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private void androidId(String id) {
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private void check(int status, int callbackRuns, String id) {
        assertEquals(status, StartupTracker.getInstance().getStatus());
        assertEquals(callbackRuns, runs);
        assertEquals(id, SdkGlobals.getDeviceId());
    }

    @Test
    public void firstIdFailsThenIsFetchedAndSaved() {
        remote(true, false);
        manager.requestId(ctx, callback);
        // Remote enabled but no network: status 4, no callback and no id.
        check(4, 0, null);
        remote(false, false);
        manager.requestId(ctx, callback);
        // Remote off and no ANDROID_ID set yet, so this request fails the same way.
        check(4, 0, null);
        androidId("a1");
        manager.requestId(ctx, callback);
        // With ANDROID_ID available the request succeeds: status 3, one callback, and the id is
        // put in SdkGlobals and the manager's store.
        check(3, 1, "a1");
        assertEquals("a1", DeviceIdManager.getStore(manager).getString(""));
        // Two failures and a success are expected to leave exactly one log line under
        // EventReporter.
        assertEquals(1, ShadowLog.getLogsForTag("EventReporter").size());
    }

    @Test
    public void requestWhileOneRunsDoesNothing() {
        androidId("a1");
        // A set start time counts as a request already running, so the status stays 0 and nothing
        // is called back.
        DeviceIdManager.lastRequestStart = 5;
        manager.requestId(ctx, callback);
        check(0, 0, null);
    }

    @Test
    public void knownIdIsAppliedAndRefreshedOnce() {
        DeviceIdManager.setDeviceId(manager, "old");
        androidId("a1");
        manager.requestId(ctx, callback);
        check(3, 1, "a1");
        androidId("a2");
        manager.requestId(ctx, callback);
        // The second request still runs the callback, but the id stays "a1": it is refreshed only
        // once.
        check(3, 2, "a1");
    }

    @Test
    public void retryPendingFailsAndOnlyCachesTheId() {
        // With a network up, the remote fetch fails with 500 and leaves a retry pending.
        remote(true, true);
        manager.requestId(ctx, callback);
        check(4, 0, null);
        remote(false, true);
        androidId("a1");
        manager.requestId(ctx, callback);
        // While that retry is pending, the id from ANDROID_ID is only put in SdkGlobals: the
        // status stays 4 and the callback does not run.
        check(4, 0, "a1");
    }
}
