package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the ad of one ad position from its chain of loaders and the pool's ready ones.
 */
public abstract class AdDispatcher {

    protected final String adUnitId;
    protected final String slotName;
    protected String logPrefix = "";
    protected String logTag = "AdDispatcher";
    protected final String fallbackLabel;
    /** Ready loaders of this position's space taken from the pool, besides the chain. */
    protected final List<AdLoader> candidates;
    /** This position's key in the pool: positions of one placement share their space. */
    protected final String adSpace;
    protected final StringBuilder trace = new StringBuilder();
    protected final AdListener listener;
    /** A show is under way until it shows or fails. */
    public boolean loading = true;
    protected final boolean parallel;
    protected final Context appContext;
    protected final long timeout;
    protected final String placement;
    protected final AdDispatcher fallback;
    private final AdLoaderPool pool;
    private final List<AdLoader> chain;
    private final Set<AdLoader> tried = new HashSet<>();
    private AdLoader active;

    public AdDispatcher(AdRequestParams params) {
        adUnitId = params.adUnitId;
        slotName = params.slotName;
        appContext = params.appContext;
        listener = params.listener;
        placement = params.placement;
        timeout = params.timeout;
        parallel = params.parallel;
        fallback = params.fallback;
        pool = params.pool;
        chain = new ArrayList<>(params.loaders);
        adSpace = placement;
        fallbackLabel = fallback == null ? "" : fallback.adUnitId;
        candidates = pool.takeReady(adSpace, chain);
    }

    public abstract void show(Activity activity, int priority);

    /** Lets the next loader take over from the one showing; false when there is none to show. */
    public abstract boolean showNextFallback();

    /** The active loader (when useActive), else the first of the chain. */
    public AdLoader getTopLoader(boolean useActive) {
        if (useActive && active != null) {
            return active;
        }
        return chain.isEmpty() ? null : chain.get(0);
    }

    /** Takes the loader out of the chain for this show. */
    public void retire(AdLoader loader) {
        chain.remove(loader);
        if (active == loader) {
            active = null;
        }
    }

    public void setActive(AdLoader loader) {
        active = loader;
    }

    /** Counts the loader as tried in this show (findLoader passes over it); retire: out of the chain. */
    public void markUsed(AdLoader loader, boolean retire) {
        tried.add(loader);
        if (retire) {
            retire(loader);
        }
    }

    /** The first loader of the chain of the category, passing over those tried when skipTried. */
    public AdLoader findLoader(boolean category, boolean skipTried) {
        for (AdLoader loader : chain) {
            if (loader.getCategory() == category && !(skipTried && tried.contains(loader))) {
                return loader;
            }
        }
        return null;
    }

    /** The loader of the category that follows the top loader in the chain. */
    public AdLoader findNextLoader(boolean category) {
        for (int i = chain.indexOf(getTopLoader(true)) + 1; i < chain.size(); i++) {
            if (chain.get(i).getCategory() == category) {
                return chain.get(i);
            }
        }
        return null;
    }

    /** The best ready candidate: of higher priority, then sub-priority, then the later ad. */
    private AdLoader bestCandidate() {
        AdLoader best = null;
        for (AdLoader c : candidates) {
            if (AdLoaderUtils.isHighPriority(c) && (best == null || beats(c, best))) {
                best = c;
            }
        }
        return best;
    }

    private static boolean beats(AdLoader a, AdLoader b) {
        if (a.getPriority() != b.getPriority()) {
            return a.getPriority() > b.getPriority();
        }
        if (a.getSubPriority() != b.getSubPriority()) {
            return a.getSubPriority() > b.getSubPriority();
        }
        return a.getTimestamp() > b.getTimestamp();
    }

    /**
     * The ready candidate to show instead of the top, taken out of the candidates; when the top is
     * elite, only one of strictly higher priority.
     */
    public AdLoader findSubstitute(AdLoader top, boolean elite) {
        AdLoader best = bestCandidate();
        if (best == null || elite && best.getPriority() <= top.getPriority()) {
            return null;
        }
        candidates.remove(best);
        return best;
    }

    /** The substitute for the top and the best remaining ready candidate as its pair. */
    public AdLoader[] pickPair(AdLoader top, boolean elite) {
        return new AdLoader[] {findSubstitute(top, elite), bestCandidate()};
    }

    /** Puts the loader back into the pool's space. */
    public void pushTo(String space, AdLoader loader) {
        pool.push(space, loader);
    }

    public AdLoaderPool getLoaderPool() {
        return pool;
    }
}
