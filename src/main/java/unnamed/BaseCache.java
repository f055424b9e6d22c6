/*
 * Declares a Guava-style cache base class whose bulk operations loop over single-key calls, plus a
 * hit, miss, load and eviction counter that produces CacheStats snapshots. getAllPresent calls
 * getIfPresent once per distinct key. invalidateAll(Iterable) calls invalidate for each key, and
 * putAll calls put for each entry. Those single-key methods, like most others here, throw
 * UnsupportedOperationException, so a subclass must override every method it needs. getIfPresent
 * is not defined here and must come from the subclass. SimpleStatsCounter keeps six independent
 * running sums and can fold in another counter's snapshot.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheStats;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

/**
 * 缓存基类。
 */
@GwtCompatible
public abstract class BaseCache<K, V> implements Cache<K, V> {

    /**
     * Throws unless overridden, so no map view exists by default.
     */
    @Override
    public ConcurrentMap<K, V> asMap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public V get(K key, Callable<? extends V> valueLoader) throws ExecutionException {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableMap<K, V> getAllPresent(Iterable<?> keys) {
        // A linked map keeps the keys in the order they first appear, and the containsKey check
        // means a key repeated in the input is looked up only once.
        Map<K, V> result = Maps.newLinkedHashMap();
        for (Object key : keys) {
            if (!result.containsKey(key)) {
                // getIfPresent is supplied by the subclass; a null result means absent, and that
                // key is left out of the result.
                V value = getIfPresent(key);
                if (value != null) {
                    // The cast is unchecked because keys come from an Iterable of unknown type; a
                    // key is stored only when getIfPresent found a value for it.
                    result.put((K) key, value);
                }
            }
        }
        // An empty input, or one where no key is present, gives an empty immutable map.
        return ImmutableMap.copyOf(result);
    }

    @Override
    public void invalidate(Object key) {
        throw new UnsupportedOperationException();
    }

    /**
     * With the default invalidate this throws on the first key; an empty iterable does nothing.
     */
    @Override
    public void invalidateAll(Iterable<?> keys) {
        for (Object key : keys) {
            invalidate(key);
        }
    }

    @Override
    public void put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    /**
     * With the default put this throws on the first entry; an empty map is a no-op.
     */
    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        for (Map.Entry<? extends K, ? extends V> entry : m.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public long size() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheStats stats() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void invalidateAll() {
        throw new UnsupportedOperationException();
    }

    /**
     * Does nothing, so there is no pending maintenance to run.
     */
    @Override
    public void cleanUp() {

    }

    /**
     * 简单的线程安全的缓存统计器。
     */
    public static final class SimpleStatsCounter implements StatsCounter {
        /**
         * 命中次数
         */
        private final LongCounter hitCount = LongAddables.create();
        /**
         * 未命中次数
         */
        private final LongCounter missCount = LongAddables.create();
        /**
         * 加载成功数
         */
        private final LongCounter loadSuccessCount = LongAddables.create();
        /**
         * 加载异常次数
         */
        private final LongCounter loadExceptionCount = LongAddables.create();
        /**
         * 加载总时间
         */
        private final LongCounter totalLoadTime = LongAddables.create();
        /**
         * 移除的个数
         */
        private final LongCounter evictionCount = LongAddables.create();

        @Override
        public void recordEvictions() {
            evictionCount.increment();
        }

        @Override
        public void recordLoadSuccess(long loadTime) {
            loadSuccessCount.increment();
            // Success and exception loads add to the same totalLoadTime, so it covers both
            // outcomes.
            totalLoadTime.add(loadTime);
        }

        @Override
        public void recordMisses(int count) {
            // The count is added as given, so recording 3 misses raises the sum by 3, not by 1.
            missCount.add(count);
        }

        @Override
        public void recordLoadException(long loadTime) {
            loadExceptionCount.increment();
            totalLoadTime.add(loadTime);
        }

        @Override
        public void recordHits(int count) {
            hitCount.add(count);
        }

        /**
         * 增加
         *
         * @param other 缓存统计器
         */
        public void incrementBy(StatsCounter other) {
            // Merges a point-in-time copy of the other counter; the other counter is not reset, so
            // merging it twice counts its values twice.
            CacheStats otherStats = other.snapshot();
            hitCount.add(otherStats.hitCount());
            missCount.add(otherStats.missCount());
            loadSuccessCount.add(otherStats.loadSuccessCount());
            loadExceptionCount.add(otherStats.loadExceptionCount());
            totalLoadTime.add(otherStats.totalLoadTime());
            evictionCount.add(otherStats.evictionCount());
        }

        @Override
        public CacheStats snapshot() {
            // Each sum is read separately, so if recording goes on meanwhile the six values may
            // not describe the same instant.
            return new CacheStats(hitCount.sum(), missCount.sum(), loadSuccessCount.sum(),
                    loadExceptionCount.sum(), totalLoadTime.sum(), evictionCount.sum());
        }
    }

    /**
     * 接口 统计信息记录
     */
    public interface StatsCounter {
        /**
         * 记录移除的个数
         */
        void recordEvictions();

        /**
         * 记录加载信息
         *
         * @param loadTime 加载时长
         */
        void recordLoadSuccess(long loadTime);

        /**
         * 记录未命中次数
         *
         * @param count 次数
         */
        void recordMisses(int count);

        /**
         * 记录加载异常信息
         *
         * @param loadTime 加载时长
         */
        void recordLoadException(long loadTime);

        /**
         * 记录命中次数
         *
         * @param count 次数
         */
        void recordHits(int count);

        /**
         * 统计快照
         *
         * @return 统计快照
         */
        CacheStats snapshot();
    }

}
