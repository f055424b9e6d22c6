/*
 * Decides whether a bitmap decode may use the hardware bitmap config, and sets the decode options
 * to match. canUseHardwareConfig combines the caller's flags, a device model check, the API level,
 * a minimum size and a throttled count of this process's open file descriptors.
 * applyHardwareConfig applies that answer to BitmapFactory.Options. The fd counter and its cached
 * result are shared state guarded by the instance lock, and getInstance lazily creates one shared
 * gate.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.GuardedBy;
import androidx.annotation.VisibleForTesting;

import java.io.File;

public final class BitmapHardwareGate {

    /**
     * Open-fd ceilings; the constructor picks the first from API level P upward and the second
     * below it.
     */
    private static final int fdLimitModern = 20000;
    private static final int fdLimitLegacy = 700;
    /**
     * A minimum of 0 means any width and height pass the size check from API level P upward.
     */
    private static final int minSizeModern = 0;
    private static volatile BitmapHardwareGate instance;

    private final int fdLimit;
    private final int minHardwareSize;
    private final boolean deviceSupportsHardware;

    private static final File fdDirectory = new File("/proc/self/fd");
    /**
     * Only every 50th call lists the fd directory; the calls in between reuse the last result.
     */
    private static final int fdCheckInterval = 50;

    @GuardedBy("this")
    private int checkCounter = 0;
    @GuardedBy("this")
    private boolean fdUnderLimit = true;

    @VisibleForTesting
    public static final int minSizeForTesting = 128;

    @VisibleForTesting
    public BitmapHardwareGate() {
        deviceSupportsHardware = isDeviceHardwareSafe();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            fdLimit = fdLimitModern;
            minHardwareSize = minSizeModern;
        } else {
            fdLimit = fdLimitLegacy;
            minHardwareSize = minSizeForTesting;
        }
    }

    /**
     * Example: calls 1 to 49 return the cached value, which starts true; call 50 resets the
     * counter and counts entries, so 750 open fds against a limit of 700 give false until the next
     * recount.
     */
    private synchronized boolean isUnderFdLimit() {
        checkCounter++;
        if (checkCounter >= fdCheckInterval) {
            checkCounter = 0;
            int fdCount = fdDirectory.list().length;
            fdUnderLimit = fdCount < fdLimit;
        }
        return fdUnderLimit;
    }

    public boolean canUseHardwareConfig(int width, int height, boolean isTransformAllowed, boolean isExifTransformed) {
        // The fd check is last, so the counter only advances when every cheaper check passes; for
        // example, a 100x100 request below P fails the 128 minimum without touching it.
        return isTransformAllowed
                && deviceSupportsHardware
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !isExifTransformed
                && width >= minHardwareSize
                && height >= minHardwareSize
                && isUnderFdLimit();
    }

    @TargetApi(Build.VERSION_CODES.O)
    public boolean applyHardwareConfig(
            int width,
            int height,
            BitmapFactory.Options options,
            boolean isTransformAllowed,
            boolean isExifTransformed) {
        boolean useHardware = canUseHardwareConfig(width, height, isTransformAllowed, isExifTransformed);
        if (useHardware) {
            options.inPreferredConfig = Bitmap.Config.HARDWARE;
            // Hardware bitmaps cannot be mutable, so inMutable is cleared whenever HARDWARE is
            // chosen.
            options.inMutable = false;
        }
        return useHardware;
    }

    /**
     * Returns false only when the model's first seven characters match a listed prefix and the API
     * level is exactly O; those models on other levels, and every other model, return true.
     */
    private static boolean isDeviceHardwareSafe() {
        if (
            Build.MODEL != null && Build.MODEL.length() >= 7 && (
                    "SM-A520".equals(Build.MODEL.substring(0, 7)) ||
                    "SM-G930".equals(Build.MODEL.substring(0, 7)) ||
                    "SM-G935".equals(Build.MODEL.substring(0, 7)) ||
                    "SM-G960".equals(Build.MODEL.substring(0, 7)) ||
                    "SM-G965".equals(Build.MODEL.substring(0, 7)) ||
                    "SM-J720".equals(Build.MODEL.substring(0, 7)) ||
                    "SM-N935".equals(Build.MODEL.substring(0, 7)))) {
            return Build.VERSION.SDK_INT != Build.VERSION_CODES.O;
        }
        return true;
    }

    public static BitmapHardwareGate getInstance() {
        // Double-checked locking on the volatile field creates at most one instance even when
        // threads race.
        if (instance == null) {
            synchronized (BitmapHardwareGate.class) {
                if (instance == null) {
                    instance = new BitmapHardwareGate();
                }
            }
        }
        return instance;
    }
}
