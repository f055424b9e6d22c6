package unnamed;

import java.io.File;

/**
 * Hears how much of a source's bytes its cache file holds.
 */
public interface ProgressListener {

    void onProgress(File file, String url, int percents);
}
