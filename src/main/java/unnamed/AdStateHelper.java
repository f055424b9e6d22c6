package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * Reads a loader's state.
 */
public final class AdStateHelper {

    private AdStateHelper() {
    }

    /** The loader is still loading its ad. */
    public static boolean isBusy(AdLoader loader) {
        return loader.isLoading();
    }
}
