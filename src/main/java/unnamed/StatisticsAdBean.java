package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A loader's statistics: its events by type, and whom it last replaced and was paired with.
 */
public class StatisticsAdBean {

    final Map<Integer, Integer> counts = new HashMap<>();
    String replaced;
    String pair;
}
