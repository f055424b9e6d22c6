package unnamed;

/**
 * Keeps the SDK's start-up status (3 when the device id is ready, 4 when getting it failed).
 */
public final class StartupTracker {

    private static final StartupTracker INSTANCE = new StartupTracker();

    private volatile int status;

    private StartupTracker() {
    }

    public static StartupTracker getInstance() {
        return INSTANCE;
    }

    public int getStatus() {
        return status;
    }

    public void updateStatus(int status) {
        this.status = status;
    }
}
