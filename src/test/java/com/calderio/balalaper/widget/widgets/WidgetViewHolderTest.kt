/*
 * Robolectric tests of WidgetViewHolder through Holder, a subclass that records the arguments of
 * each load call in seen and hands fixed values (1, 2L, its views) to the receiver. The receiver
 * appends what it gets to got, so each test compares these two lists. The tests cover binding
 * configs on and off the main thread, inflating a preview, launch intents, the text and image
 * helpers, and the select listener.
 */
package com.calderio.balalaper.widget.widgets

import android.graphics.*
import android.graphics.drawable.*
import android.os.Looper
import android.view.View
import android.widget.*
import com.beckonandroid.server.ctseligib.a.R
import com.cf.balalaper.widget.provider.WidgetConfig
import com.cf.balalaper.widget.provider.WidgetType
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.TripleListener
import kotlin.concurrent.thread

/**
 * The callback shape the holder's loads use: an int, a long and RemoteViews that may be null.
 */
typealias Receiver = TripleListener<Int, Long, RemoteViews?>

@RunWith(RobolectricTestRunner::class)
class WidgetViewHolderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val got = mutableListOf<Any?>()
    private val receiver = Receiver { i, t, v -> got.addAll(listOf(i, t, v)) }

    private fun views() = RemoteViews(pkg, R.layout.widget_sample)
    private fun RemoteViews.root() = apply(app, FrameLayout(app))
    private fun <T : View> View.at(id: Int) = findViewById<T>(id)!!
    private val pkg = app.packageName
    private val h = Holder()

    // off makes the receiver run on a worker thread; views = null makes every load hand over no
    // layout.
    private inner class Holder(override val isAsync: Boolean = false, val views: RemoteViews? = views(), val off: Boolean = false) :
        WidgetViewHolder(app, "s") {
        val seen = mutableListOf<Any?>()
        private fun hand(r: Receiver, vararg s: Any?) {
            seen.addAll(s)
            // The worker thread is joined, so the receiver call has finished before hand returns.
            // Where the result lands is then up to the holder's own handling.
            if (off) thread { r.invoke(1, 2L, views) }.join() else r.invoke(1, 2L, views)
        }

        // Records the name together with the holder's enabled, auto-refresh and selected position.
        // The first test shows bindConfig has stored these from the config before this call.
        override fun loadWidget(name: String, receiver: Receiver) =
            hand(receiver, name, isEnabled(), isAutoRefresh(), getSelectedPos())

        override fun loadWidgetData(name: String, enabled: Boolean, selectedPos: Int?, type: WidgetType?, receiver: Receiver) =
            hand(receiver, name, enabled, selectedPos, type, getSelectedPos())

        override fun onViewInflated(view: View?) {
            seen.add(view)
        }
    }

    @Test
    fun bindOnMainThread() {
        h.bindConfig(WidgetConfig("w", true, true, 3), receiver)
        h.bindConfig(WidgetConfig("w", false), receiver)
        // The second config sets neither auto-refresh nor position, and these read back as false
        // and 0.
        assertEquals(listOf("w", true, true, 3, "w", false, false, 0), h.seen)
        assertEquals(listOf(1, 2L, h.views, 1, 2L, h.views), got)
    }

    @Test
    fun bindOffMainThread() {
        val async = Holder(isAsync = true, off = true)
        val type = WidgetType()
        // With isAsync, the holder goes through loadWidgetData. seen shows the name, enabled, a
        // null selected position, the type, and getSelectedPos as 0.
        async.bindConfig(WidgetConfig("w", true, type = type), receiver)
        assertEquals(listOf("w", true, null, type, 0), async.seen)
        // The result is posted to the main looper, so got stays empty until the looper is idled.
        assertTrue(got.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2L, async.views), got)
    }

    @Test
    fun preview() {
        var view: View? = null
        // The inflated view reaches the callback after onViewInflated has recorded it.
        h.loadWidgetView("t", FrameLayout(app)) { view = it; assertSame(it, h.seen.last()) }
        view!!.at<TextView>(R.id.widget_text)
        // view still holds the earlier view, so assertNull passes only if the callback is actually
        // called with null.
        Holder(views = null).loadWidgetView("t", FrameLayout(app)) { view = it }
        assertNull(view)
    }

    @Test
    fun clickIntent() {
        val pending = shadowOf(h.buildLaunchIntent(app, pkg, 5, 3))
        assertEquals(1283, pending.requestCode)
        assertEquals("$pkg.MainActivity", pending.savedIntent.component!!.className)
        val views = views()
        h.setRemoteClickIntent(app, views, R.id.widget_image, 3, pkg, 5)
        // A null last argument leaves the text view without a click listener, as the applied root
        // shows.
        h.setRemoteClickIntent(app, views, R.id.widget_text, 3, pkg, null)
        val root = views.root()
        assertTrue(root.at<View>(R.id.widget_image).hasOnClickListeners())
        assertFalse(root.at<View>(R.id.widget_text).hasOnClickListeners())
    }

    @Test
    fun viewHelpers() {
        val text = TextView(app)
        h.setTextView(text, "a", Color.RED)
        // Only visibility is named here, so the text and colour from the first call remain.
        h.setTextView(text, visibility = View.GONE)
        assertEquals(listOf("a", Color.RED, View.GONE), listOf(text.text.toString(), text.currentTextColor, text.visibility))
        val image = ImageView(app)
        // A null bitmap gives a rounded PaintDrawable background. Passing a bitmap sets it as the
        // image and clears that background.
        h.setRoundedImage(image, null, Color.RED, 4f)
        assertTrue(image.background is PaintDrawable)
        val source = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        h.setRoundedImage(image, h.tintBitmap(source, Color.BLUE), Color.RED, 4f)
        // tintBitmap returns a new bitmap and leaves the source as it was.
        assertNotSame(source, (image.drawable as BitmapDrawable).bitmap)
        assertNull(image.background)
        val views = views()
        h.setRemoteTextView(views, R.id.widget_text, "b", textSizeSp = 20f)
        // With no bitmap, the remote image gets a generated bitmap of the given 8 by 6 size.
        h.setRemoteImage(views, R.id.widget_image, null, 8, 6, 1, 2f)
        val root = views.root()
        assertEquals("b", root.at<TextView>(R.id.widget_text).text.toString())
        val bitmap = (root.at<ImageView>(R.id.widget_image).drawable as BitmapDrawable).bitmap
        assertEquals(listOf(8, 6), listOf(bitmap.width, bitmap.height))
    }

    @Test
    fun selection() {
        // The listener adds each selected position to got, so notifySelected(2) leaves exactly
        // [2].
        h.setSelectListener { got.add(it) }
        h.notifySelected(2)
        assertEquals(listOf<Any?>(2), got)
    }
}
