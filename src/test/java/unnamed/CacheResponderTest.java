/*
 * Runs CacheResponder against a loopback HTTP server that serves a 4000-byte pattern, then
 * compares the raw response written to a socket with the expected text. start sets the server to
 * send or omit Content-Length and Content-Type, so the tests see which headers the responder drops
 * when the source lacks them. serve acts as the client over a real socket pair while the responder
 * writes on another thread. The tests also check what reaches the ResourceCache file and how
 * preloading reports its progress.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheResponderTest {

    /**
     * Status and Accept-Ranges lines every ranged response starts with; the responder ends its
     * header lines with a bare newline, not CRLF.
     */
    private static final String HEAD = "HTTP/1.1 206 PARTIAL CONTENT\nAccept-Ranges: bytes\n";
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Byte i is filled below as (i * 7) cut to a byte, so any wrong offset shows up as mismatched
     * body text.
     */
    private final byte[] data = new byte[4000];
    private HttpServer server;
    private CacheSource source;
    private ResourceCache cache;
    private CacheResponder responder;

    private void start(boolean sized, String mime) throws Exception {
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            // Strips every non-digit from the Range header, so "bytes=500-" becomes 500; this only
            // works for the open-ended ranges these tests send.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            int n = data.length - from;
            boolean head = ex.getRequestMethod().equals("HEAD");
            if (mime != null) ex.getResponseHeaders().set("Content-Type", mime);
            if (sized) ex.getResponseHeaders().set("Content-Length", "" + n);
            // A length of -1 sends no body, as a HEAD reply needs; 0 makes HttpServer send a
            // chunked body, so the unsized source gives the responder no Content-Length.
            ex.sendResponseHeaders(range == null ? 200 : 206, head ? -1 : sized ? n : 0);
            if (!head) ex.getResponseBody().write(data, from, n);
            ex.close();
        });
        server.start();
        source = new CacheSource("http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4");
        cache = new ResourceCache(dir.newFile());
        responder = new CacheResponder(source, cache);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String serve(long offset) throws Exception {
        // A negative offset sends the request without a Range header.
        String request = "GET /v.mp4 HTTP/1.1\r\n" + (offset < 0 ? "" : "Range: bytes=" + offset + "-\r\n") + "\r\n";
        // The client connects before accept is called, so the backlog of 1 holds the connection
        // and accept returns at once.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(listener.getInetAddress(), listener.getLocalPort());
             Socket socket = listener.accept()) {
            // A read timeout makes a responder that never closes the socket fail the test instead
            // of hanging it.
            client.setSoTimeout(5000);
            new Thread(() -> {
                // Closing the socket here ends the client's readAllBytes; exceptions are
                // swallowed, so a failure shows up as mismatched text or a read timeout.
                try (socket) {
                    responder.processRequest(new RangeRequest(request), socket);
                } catch (Exception ignored) {
                }
            }).start();
            // ISO_8859_1 maps each byte to exactly one char, so the binary body compares exactly
            // with text(from).
            return new String(client.getInputStream().readAllBytes(), ISO_8859_1);
        }
    }

    private String text(int from) {
        return new String(data, from, data.length - from, ISO_8859_1);
    }

    @Test
    public void servesThroughTheCacheWithHeaders() throws Exception {
        start(true, "video/mp4");
        // Offset 500 gives Content-Length 4000 - 500 = 3500 and Content-Range 500-3999 of 4000.
        assertEquals(HEAD + "Content-Length: 3500\nContent-Range: bytes 500-3999/4000\nContent-Type: video/mp4\n\n"
                + text(500), serve(500));
        // Even though the request began at 500, the cache file is expected to hold all 4000 bytes
        // from offset 0.
        assertArrayEquals(data, Files.readAllBytes(cache.file.toPath()));
        // Without a Range header the reply is 200 OK with the full length of 4000.
        assertEquals("HTTP/1.1 200 OK\nAccept-Ranges: bytes\nContent-Length: 4000\nContent-Type: video/mp4\n\n"
                + text(0), serve(-1));
    }

    @Test
    public void leavesOutUnknownSizeAndMime() throws Exception {
        start(false, null);
        // With neither size nor type known, only the status and Accept-Ranges lines come before
        // the blank line.
        assertEquals(HEAD + "\n" + text(3000), serve(3000));
    }

    @Test
    public void servesFarOffsetStraightFromSource() throws Exception {
        start(true, null);
        // A far offset is still answered correctly, but the cache stays empty, unlike the request
        // at 500 in the first test.
        assertEquals(HEAD + "Content-Length: 3100\nContent-Range: bytes 900-3999/4000\n\n" + text(900), serve(900));
        assertEquals(0, cache.available());
    }

    @Test
    public void preloadFillsTheCacheAndReportsProgress() throws Exception {
        start(true, null);
        CountDownLatch full = new CountDownLatch(1);
        // The latch opens only on a report that names this cache's file and the source URL and
        // reaches 100 percent.
        responder.setListener((file, url, percents) -> {
            if (file == cache.file && url.equals(source.getUrl()) && percents == 100) full.countDown();
        });
        // preload(1000) is expected to return with more than 1000 bytes cached, matching the start
        // of the source; completion may arrive later, hence the five-second wait.
        responder.preload(1000);
        assertTrue(cache.available() > 1000);
        byte[] cached = Files.readAllBytes(cache.file.toPath());
        assertArrayEquals(Arrays.copyOf(data, cached.length), cached);
        assertTrue(full.await(5, TimeUnit.SECONDS));
    }
}
