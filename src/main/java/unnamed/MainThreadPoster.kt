package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs blocks on the main thread.
 */
object MainThreadPoster {

    /** Runs the block on the main thread, later (never before this returns). */
    fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
