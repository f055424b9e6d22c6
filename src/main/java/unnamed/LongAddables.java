/*
 * Wraps a fresh LongAdder in a LongCounter, so each counter spreads concurrent updates over cells
 * and adds them up only when read.
 */
package unnamed;

import java.util.concurrent.atomic.LongAdder;

/**
 * Makes the counters of {@link BaseCache.SimpleStatsCounter}.
 */
public final class LongAddables {

    private LongAddables() {
    }

    public static LongCounter create() {
        LongAdder adder = new LongAdder();
        return new LongCounter() {
            @Override
            public void increment() {
                adder.increment();
            }

            @Override
            public void add(long x) {
                adder.add(x);
            }

            @Override
            public long sum() {
                // While other threads are still adding, the sum is not an atomic snapshot.
                return adder.sum();
            }
        };
    }
}
