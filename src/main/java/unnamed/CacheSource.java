/*
 * Reads one URL over HTTP from a byte offset and records the resource's total length and MIME type
 * along the way. open sends a GET, adding a Range header when the offset is past zero, and stores
 * that response's length and type through remember before it buffers the body; read and close then
 * use that connection. length and getMime call fetchInfo, which sends a HEAD request only while
 * nothing has been recorded yet. The copy constructor carries over the recorded info but not the
 * connection or stream, so a copy must be opened before it is read.
 */
package unnamed;

import com.danikula.videocache.ProxyCacheException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The remote HTTP source of one URL, read from an offset.
 */
public class CacheSource {

    private final String url;
    private volatile boolean known;
    private volatile long length = -1;
    private volatile String mime;
    private HttpURLConnection connection;
    private InputStream input;

    public CacheSource(String url) {
        this.url = url;
    }

    public CacheSource(CacheSource other) {
        url = other.url;
        known = other.known;
        length = other.length;
        mime = other.mime;
    }

    public void open(long offset) throws ProxyCacheException {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            remember(connection, offset);
            input = new BufferedInputStream(connection.getInputStream());
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening " + url + " at " + offset, e);
        }
    }

    public int read(byte[] buffer) throws IOException {
        return input.read(buffer);
    }

    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** The total length in bytes, -1 while unknown. */
    public long length() throws ProxyCacheException {
        fetchInfo();
        return length;
    }

    public String getMime() throws ProxyCacheException {
        fetchInfo();
        return mime;
    }

    public String getUrl() {
        return url;
    }

    private void fetchInfo() throws ProxyCacheException {
        // Any open also sets known, so after an open no HEAD request is sent. If remember throws,
        // known stays false and the next call tries again.
        if (known) {
            return;
        }
        HttpURLConnection head = null;
        try {
            head = (HttpURLConnection) new URL(url).openConnection();
            head.setRequestMethod("HEAD");
            remember(head, 0);
        } catch (IOException e) {
            throw new ProxyCacheException("Error fetching info of " + url, e);
        } finally {
            if (head != null) {
                head.disconnect();
            }
        }
    }

    private void remember(HttpURLConnection response, long offset) throws IOException {
        boolean partial = response.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
        long size = response.getContentLengthLong();
        // A 206 answer to offset 1000 with content length 500 gives a total of 1500. A 200
        // answer's content length is taken as the whole. An unknown content length (-1) leaves the
        // total at -1.
        length = size < 0 ? -1 : partial ? offset + size : size;
        mime = response.getContentType();
        known = true;
    }
}
