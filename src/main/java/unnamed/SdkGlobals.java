package unnamed;

/**
 * The SDK's process-wide state: the settings it was given and the device id once known.
 */
public final class SdkGlobals {

    private static volatile SdkSettings settings;
    private static volatile String deviceId;

    private SdkGlobals() {
    }

    /** Null until the SDK is given settings. */
    public static SdkSettings getSettings() {
        return settings;
    }

    public static void setSettings(SdkSettings value) {
        settings = value;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }
}
