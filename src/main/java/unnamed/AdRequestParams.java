/*
 * Holds what AdDispatcher's constructor reads field by field. The fields are package-private, so
 * only classes in this package read them; only requestKey has a public getter.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * What a show request carries; loaders: the position's waterfall, best first.
 */
public class AdRequestParams {

    final String requestKey;
    final String adUnitId;
    final String slotName;
    final Context appContext;
    final AdListener listener;
    final String placement;
    final long timeout;
    final boolean parallel;
    /**
     * May be null; AdDispatcher then uses an empty fallback label.
     */
    final AdDispatcher fallback;
    final AdLoaderPool pool;
    final List<AdLoader> loaders;

    public AdRequestParams(String requestKey, String adUnitId, String slotName, Context appContext,
                           AdListener listener, String placement, long timeout, boolean parallel,
                           AdDispatcher fallback, AdLoaderPool pool, List<AdLoader> loaders) {
        this.requestKey = requestKey;
        this.adUnitId = adUnitId;
        this.slotName = slotName;
        this.appContext = appContext;
        this.listener = listener;
        this.placement = placement;
        this.timeout = timeout;
        this.parallel = parallel;
        this.fallback = fallback;
        this.pool = pool;
        // Stored as given; AdDispatcher copies it into its own chain, so removing loaders there
        // leaves this list unchanged.
        this.loaders = loaders;
    }

    public String getRequestKey() {
        return requestKey;
    }
}
