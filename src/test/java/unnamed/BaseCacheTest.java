/*
 * Checks that BaseCache builds its bulk operations on a subclass's single-key getIfPresent, put
 * and invalidate. It also checks that BaseCache.SimpleStatsCounter totals hits, misses, loads and
 * evictions into a CacheStats snapshot. A LinkedHashMap-backed subclass lets the test read back
 * exactly what the bulk calls wrote or removed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.common.cache.CacheStats;
import com.google.common.collect.ImmutableMap;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class BaseCacheTest {

    /**
     * Overrides only the three single-key methods, so every other call in the test runs
     * BaseCache's own code; size and the no-argument invalidateAll are expected to throw
     * UnsupportedOperationException.
     */
    static class MapCache extends BaseCache<String, Integer> {
        final Map<String, Integer> map = new LinkedHashMap<>();

        @Override
        public Integer getIfPresent(Object key) {
            return map.get(key);
        }

        @Override
        public void put(String key, Integer value) {
            map.put(key, value);
        }

        @Override
        public void invalidate(Object key) {
            map.remove(key);
        }
    }

    @Test
    public void bulkCallsGoThroughTheSingleOnes() {
        MapCache cache = new MapCache();
        cache.putAll(ImmutableMap.of("a", 1, "b", 2, "c", 3));
        // "x" is absent and "c" is asked for twice, yet the result is expected to hold c then a:
        // first-request order, one entry per key, misses left out.
        ImmutableMap<String, Integer> present = cache.getAllPresent(Arrays.asList("c", "x", "a", "c"));
        assertEquals(Arrays.asList("c", "a"), present.keySet().asList());
        assertEquals(Integer.valueOf(3), present.get("c"));

        cache.invalidateAll(Arrays.asList("a", "c"));
        assertEquals(ImmutableMap.of("b", 2), ImmutableMap.copyOf(cache.map));
        assertThrows(UnsupportedOperationException.class, cache::size);
        assertThrows(UnsupportedOperationException.class, cache::invalidateAll);
        assertNull(cache.getIfPresent("a"));
    }

    @Test
    public void statsCounterCountsAndAdds() {
        BaseCache.SimpleStatsCounter counter = new BaseCache.SimpleStatsCounter();
        counter.recordHits(3);
        counter.recordMisses(2);
        counter.recordLoadSuccess(10);
        counter.recordLoadException(5);
        counter.recordEvictions();
        // CacheStats takes hits, misses, load successes, load exceptions, total load time and
        // evictions, so the two loads give one success, one exception and 10 + 5 = 15 load time.
        assertEquals(new CacheStats(3, 2, 1, 1, 15, 1), counter.snapshot());

        BaseCache.SimpleStatsCounter total = new BaseCache.SimpleStatsCounter();
        total.recordHits(1);
        // incrementBy adds the other counter's totals, so hits become 1 + 3 = 4 and the other
        // counts are copied over unchanged.
        total.incrementBy(counter);
        assertEquals(new CacheStats(4, 2, 1, 1, 15, 1), total.snapshot());
    }
}
