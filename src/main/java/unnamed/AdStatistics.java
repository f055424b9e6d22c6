package unnamed;

/**
 * Counts the events of loaders. Types: 1 a show found the loader with no ad, 2 a show failed on it.
 */
public final class AdStatistics {

    private AdStatistics() {
    }

    public static void record(StatisticsAdBean bean, int type) {
        bean.counts.merge(type, 1, Integer::sum);
    }
}
