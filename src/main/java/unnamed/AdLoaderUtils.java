package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * What a show makes of a loader's ad.
 */
public final class AdLoaderUtils {

    private AdLoaderUtils() {
    }

    /** Elite: its ad is ready to show. */
    public static boolean isHighPriority(AdLoader loader) {
        return loader.isReady();
    }

    /** It has no ad to show. */
    public static boolean shouldReportFailure(AdLoader loader) {
        return !loader.isReady();
    }
}
