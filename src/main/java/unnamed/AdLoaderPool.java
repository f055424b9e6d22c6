package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The loaders kept per ad space, shared by the positions that show ads of that space.
 */
public class AdLoaderPool {

    private final Map<String, List<AdLoader>> spaces = new HashMap<>();

    public void push(String space, AdLoader loader) {
        List<AdLoader> loaders = spaces.computeIfAbsent(space, key -> new ArrayList<>());
        if (!loaders.contains(loader)) {
            loaders.add(loader);
        }
    }

    /** Takes out of the space and hands back its ready loaders, those in except aside. */
    public List<AdLoader> takeReady(String space, List<AdLoader> except) {
        List<AdLoader> ready = new ArrayList<>();
        List<AdLoader> loaders = spaces.getOrDefault(space, new ArrayList<>());
        for (AdLoader loader : loaders) {
            if (loader.isReady() && !except.contains(loader)) {
                ready.add(loader);
            }
        }
        loaders.removeAll(ready);
        return ready;
    }

    /** Drops the space's used-up loaders and has those with no ad load one. */
    public void refill(String space) {
        List<AdLoader> loaders = spaces.getOrDefault(space, new ArrayList<>());
        loaders.removeIf(AdLoader::isDone);
        for (AdLoader loader : loaders) {
            if (!loader.isReady() && !loader.isLoading()) {
                loader.load();
            }
        }
    }

    /** Whether the pool loads ads for the placement: it keeps a space of that name. */
    public boolean canLoad(String placement) {
        return spaces.containsKey(placement);
    }
}
