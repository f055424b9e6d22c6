package unnamed;

/**
 * A thread-safe counter of longs, as the cache statistics use it.
 */
public interface LongCounter {

    void increment();

    void add(long x);

    long sum();
}
