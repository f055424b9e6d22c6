/*
 * A Robolectric run that starts MainActivity, prints every visible text in its window and tries to
 * draw the window to target/screen.png. Failures during start-up are printed instead of failing
 * the run.
 */
package com.beckonandroid.server.ctseligib.a

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app and shows what its screen holds (README); not a test. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        val app = Robolectric.buildActivity(MainActivity::class.java)
        // setup can throw part way through. Each exception is printed with its first frame in a
        // com. class, and the main looper is idled again until it runs without throwing.
        var stop = runCatching { app.setup() }.exceptionOrNull()
        while (stop != null) {
            println("The start stopped: $stop at ${stop.stackTrace.first { it.className.startsWith("com.") }}")
            stop = runCatching { shadowOf(getMainLooper()).idle() }.exceptionOrNull()
        }
        val root = app.get().window.decorView
        show(root)
        runCatching {
            // Drawing needs the native graphics mode and a laid-out root. A zero-sized root or
            // missing graphics support ends in the onFailure message.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.onSuccess { println("Screen drawn: target/screen.png") }.onFailure { println("No drawing here: $it") }
    }

    private fun show(view: View) {
        // Only TextViews that are shown get printed; the walk goes depth first through each
        // ViewGroup.
        if (view is TextView && view.isShown) println("Text shown: \"${view.text}\"")
        if (view is ViewGroup) (0 until view.childCount).forEach { show(view.getChildAt(it)) }
    }
}
