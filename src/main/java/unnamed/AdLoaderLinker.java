package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * Records on the statistics of the loader about to show the top loader it replaced and its pair.
 */
public final class AdLoaderLinker {

    private AdLoaderLinker() {
    }

    public static void link(AdLoader next, AdLoader top, AdLoader pair) {
        StatisticsAdBean bean = next.getStatisticsAdBean();
        bean.replaced = top.getName();
        bean.pair = pair == null ? null : pair.getName();
    }
}
