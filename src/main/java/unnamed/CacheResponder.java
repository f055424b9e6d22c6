/*
 * Answers one ranged request on a socket by writing an HTTP status line and headers sized from the
 * cache or the source, then streaming the body from the requested offset. The body comes either
 * through the inherited read path or from a separate copy of the source, and shouldUseCache picks
 * between them. preload pulls data through the same read path until a target byte count is passed.
 * onCacheAvailable passes progress to an optional listener set with setListener.
 */
package unnamed;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Locale;

public class CacheResponder extends BaseResponse {

    /**
     * Fraction of the source length that a partial request may lie beyond the cached bytes and
     * still be served through the cache.
     */
    private static final float LENGTH_RATIO = 0.2f;
    private final ResourceCache cache;
    private final CacheSource source;
    private ProgressListener listener;

    public CacheResponder(CacheSource source, ResourceCache cache) {
        super(source, cache);
        this.cache = cache;
        this.source = source;
    }

    private String buildResponseHeaders(RangeRequest requestRange) throws IOException, ProxyCacheException {
        String statusLine;
        String mime = source.getMime();
        boolean hasMime = !TextUtils.isEmpty(mime);
        // A completed cache gives the exact size; otherwise the source's reported length is used,
        // and a negative value counts as unknown.
        long totalSize = cache.isCompleted() ? cache.available() : source.length();
        boolean hasKnownSize = totalSize >= 0;
        long contentSize = selectContentSize(requestRange, totalSize);
        // Example: total 1000 and offset 200 give Content-Length 800 and Content-Range bytes
        // 200-999/1000; with an unknown size neither header is written.
        boolean hasContentRange = hasKnownSize && requestRange.partial;

        statusLine = requestRange.partial ? "HTTP/1.1 206 PARTIAL CONTENT\n" : "HTTP/1.1 200 OK\n";

        return statusLine
                + "Accept-Ranges: bytes\n"
                + (hasKnownSize ? formatHeader("Content-Length: %d\n", contentSize) : "")
                + (hasContentRange ? formatHeader("Content-Range: bytes %d-%d/%d\n", requestRange.rangeOffset, totalSize - 1, totalSize) : "")
                + (hasMime ? formatHeader("Content-Type: %s\n", mime) : "")
                + "\n";
    }

    private long selectContentSize(RangeRequest requestRange, long totalSize) {
        // For a full request the offset is not subtracted, so the length covers the whole
        // resource.
        return requestRange.partial ? totalSize - requestRange.rangeOffset : totalSize;
    }

    private void writeDataFromSource(OutputStream out, long offset) throws ProxyCacheException, IOException {
        // Opens a separate copy at the offset, so the shared source keeps its own position; the
        // bytes go only to the socket here.
        CacheSource sourceCopy = new CacheSource(source);
        try {
            sourceCopy.open(offset);
            byte[] buffer = new byte[8192];
            int readBytes;
            while ((readBytes = sourceCopy.read(buffer)) != -1) {
                out.write(buffer, 0, readBytes);
            }
            out.flush();
        } finally {
            // Closes the copy even when opening, reading or writing fails.
            sourceCopy.close();
        }
    }

    private void writeCachedData(OutputStream out, long offset) throws ProxyCacheException, IOException {
        byte[] buffer = new byte[8192];
        int readBytes;
        while ((readBytes = read(buffer, offset, buffer.length)) != -1) {
            out.write(buffer, 0, readBytes);
            // Advancing the offset by each chunk's size makes the next read continue where this
            // one ended, until read returns -1.
            offset += readBytes;
        }
        // The stream is buffered, so without this flush the last bytes could stay unsent.
        out.flush();
    }

    private String formatHeader(String pattern, Object... args) {
        return String.format(Locale.US, pattern, args);
    }

    // Serve through the cache unless the requested offset lies too far beyond the cached data.
    private boolean shouldUseCache(RangeRequest request) throws ProxyCacheException {
        long sourceLength = source.length();
        // A length of zero is treated as unknown, which always selects the cache.
        boolean sourceLengthKnown = sourceLength > 0;
        long availableInCache = cache.available();
        // Example: length 10,000,000 and 1,000,000 bytes cached give a limit of 3,000,000, so
        // offset 2,500,000 uses the cache and offset 4,000,000 reads the source directly.
        boolean isCacheWorkable = !sourceLengthKnown || !request.partial || request.rangeOffset <= availableInCache + sourceLength * LENGTH_RATIO;
        return isCacheWorkable;
    }

    public void processRequest(RangeRequest requestRange, Socket socket) throws IOException, ProxyCacheException {
        OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        // Headers are built before the body path is chosen, so they do not depend on which path
        // serves the bytes.
        String headers = buildResponseHeaders(requestRange);
        out.write(headers.getBytes("UTF-8"));
        long offset = requestRange.rangeOffset;
        if (shouldUseCache(requestRange)) {
            writeCachedData(out, offset);
        } else {
            writeDataFromSource(out, offset);
        }
    }

    @Override
    public void onCacheAvailable(int percents) {
        // With no listener set, progress is dropped.
        if (listener != null) {
            listener.onProgress(cache.file, source.getUrl(), percents);
        }
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void preload(int preloadSize) throws IOException, ProxyCacheException {
        long offset = cache.available();
        // Nothing is read when the cache already holds at least preloadSize bytes.
        if (offset >= preloadSize) {
            return;
        }

        byte[] buffer = new byte[8192];
        int readBytes;
        // Bytes read are discarded and the buffer is reused. Example: preloadSize 100,000 and
        // 20,000 cached read 8192-byte chunks from 20,000, stopping once the offset exceeds
        // 100,000 or read returns -1.
        while ((readBytes = read(buffer, offset, buffer.length)) != -1) {
            offset += readBytes;
            if (offset > preloadSize) {
                break;
            }
        }
    }
}
