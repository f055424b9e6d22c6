package unnamed;

import android.content.Context;

/**
 * The device's identity as the SDK knows it.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The device id that DeviceIdManager set in SdkGlobals; null until it is known. */
    public static String getDeviceId(Context context) {
        return SdkGlobals.getDeviceId();
    }
}
