/*
 * read blocks callers on a shared lock until the cache holds the requested range or is complete,
 * starting one daemon reader thread when none is running. The reader appends the source to the
 * cache in 8192-byte chunks, starting from the cache's current length and waking waiters after
 * each chunk. It then marks the cache complete. An error it hits is stored and thrown to the
 * waiting readers, and progress goes to onCacheAvailable only when the percentage changes.
 */
package unnamed;

import com.danikula.videocache.ProxyCacheException;

import java.io.IOException;

/**
 * Gives a source's bytes from its cache, which a reader thread fills from the source while callers wait.
 */
public abstract class BaseResponse {

    private final CacheSource source;
    private final ResourceCache cache;
    private final Object lock = new Object();
    private Thread reader;
    private Exception failure;
    private int percents = -1;

    public BaseResponse(CacheSource source, ResourceCache cache) {
        this.source = source;
        this.cache = cache;
    }

    /** Reads up to length bytes at offset, once the cache holds them or the source ended; -1 past the end. */
    public int read(byte[] buffer, long offset, int length) throws ProxyCacheException, IOException {
        synchronized (lock) {
            // A loop, not an if, because one wakeup may still leave the range short: a read of
            // 10000 bytes at offset 0 wakes after the first 8192 bytes and waits again.
            while (!cache.isCompleted() && cache.available() < offset + length) {
                if (reader == null) {
                    failure = null;
                    reader = new Thread(this::readSource, "Source reader " + source.getUrl());
                    reader.setDaemon(true);
                    reader.start();
                }
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    throw new ProxyCacheException("Interrupted waiting for " + source.getUrl(), e);
                }
                // A stored failure ends every waiting read; the next read clears it and starts a
                // fresh reader.
                if (failure != null) {
                    throw new ProxyCacheException("Error reading " + source.getUrl(), failure);
                }
            }
        }
        return cache.read(buffer, offset, length);
    }

    /** Called as the cache grows. */
    public void onCacheAvailable(int percents) {
    }

    private void readSource() {
        Exception error = null;
        try {
            long offset = cache.available();
            long total = source.length();
            // A negative length means the length is unknown, so the source is read to its end. If
            // the cache already covers a known length, the reader goes straight to complete.
            if (total < 0 || offset < total) {
                source.open(offset);
                byte[] buffer = new byte[8192];
                int readBytes;
                while ((readBytes = source.read(buffer)) != -1) {
                    cache.append(buffer, readBytes);
                    offset += readBytes;
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                    // For example, 4096 bytes of 8192 gives 50; an unknown or zero length reports
                    // 0.
                    notifyProgress(source.length() > 0 ? (int) (offset * 100 / source.length()) : 0);
                }
            }
            cache.complete();
            notifyProgress(100);
        } catch (IOException | ProxyCacheException e) {
            error = e;
        } finally {
            source.close();
            synchronized (lock) {
                failure = error;
                reader = null;
                lock.notifyAll();
            }
        }
    }

    private void notifyProgress(int value) {
        if (value != percents) {
            percents = value;
            onCacheAvailable(value);
        }
    }
}
