package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The local file that holds the bytes of a source cached so far.
 */
public class ResourceCache {

    public final File file;
    private volatile long available;
    private volatile boolean completed;

    public ResourceCache(File file) {
        this.file = file;
        available = file.length();
    }

    /** The bytes cached. */
    public long available() {
        return available;
    }

    /** Whether the whole source is in the file. */
    public boolean isCompleted() {
        return completed;
    }

    public void complete() {
        completed = true;
    }

    public synchronized void append(byte[] data, int length) throws IOException {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.seek(available);
            out.write(data, 0, length);
        }
        available += length;
    }

    /** Reads up to length bytes from offset; -1 past the end. */
    public synchronized int read(byte[] buffer, long offset, int length) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "rw")) {
            in.seek(offset);
            return in.read(buffer, 0, length);
        }
    }
}
