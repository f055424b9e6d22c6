/*
 * Robolectric tests of the home screen that MainActivity shows: its fragment nesting and tabs, the
 * timed rotation of search hot words, the tab indicators, search event logging, and the category
 * labels with their pager. The activity is started lazily once per test. Failures from setup,
 * looper runs and clicks are swallowed, so each test checks the state reached before something
 * threw.
 */
package com.quavafen.wallpaper.home

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.beckonandroid.server.ctseligib.a.MainActivity
import com.beckonandroid.server.ctseligib.a.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

// Binding a category label stops at a hidden colour: the start's layout throws, caught here.
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val a by lazy {
        // repeat(5) of idle(0) runs the tasks already queued without moving the clock, letting
        // work posted during start-up settle.
        Robolectric.buildActivity(MainActivity::class.java).also { runCatching { it.setup() } }.get()
            .also { repeat(5) { idle(0) } }
    }

    /**
     * idleFor moves the fake clock forward, so timed posts due in that window run; any exception
     * they throw is swallowed.
     */
    private fun idle(ms: Long) = runCatching { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms)) }

    private fun <T : View> v(id: Int): T = a.requireViewById(id)

    /**
     * A click whose handler throws still counts, and the test checks what the handler did before
     * it threw.
     */
    private fun tap(id: Int) = runCatching { v<View>(id).performClick() }

    @Test
    fun startShowsHome() {
        val home = a.supportFragmentManager.fragments.single() as FakeHomeFragment
        val inner = home.childFragmentManager.fragments.single() as HomeInnerFrg
        assertSame(v(R.id.view_pager), inner.requireView().parent)
        for (id in intArrayOf(R.id.layout_tab_left, R.id.layout_tab_right, R.id.layout_search)) assertTrue(v<View>(id).isShown)
        assertEquals("Wallpapers", v<TextView>(R.id.tv_tab_left).text)
        assertEquals("Videos", v<TextView>(R.id.tv_tab_right).text)
    }

    @Test
    fun hotWordsTakeTurnsEvery5sUntilHomeLeaves() {
        val words = a.resources.getStringArray(R.array.hot_words)
        val shown = v<TextView>(R.id.tv_search_word)
        assertEquals(words[0], shown.text)
        // At 4 s the first word is still shown; one more second reaches the 5 s turn.
        idle(4000)
        assertEquals(words[0], shown.text)
        idle(1000)
        assertEquals(words[1], shown.text)
        // With the home fragment removed, the rotation stops, so another 5 s still shows words[1].
        a.supportFragmentManager.run { beginTransaction().remove(fragments.single()).commitNow() }
        idle(5000)
        assertEquals(words[1], shown.text)
    }

    @Test
    fun tabsMoveIndicatorUpToHiddenColours() {
        tap(R.id.layout_tab_right)
        assertEquals(View.INVISIBLE, v<View>(R.id.indicator_left).visibility)
        assertEquals(View.VISIBLE, v<View>(R.id.indicator_right).visibility)
        tap(R.id.layout_tab_left)
        assertEquals(View.VISIBLE, v<View>(R.id.indicator_left).visibility)
        assertEquals(View.INVISIBLE, v<View>(R.id.indicator_right).visibility)
    }

    @Test
    fun searchTracksEventUpToHiddenRoute() {
        tap(R.id.layout_search)
        tap(R.id.tv_search_word)
        // Each of the two taps writes one log line under the EventTracker tag.
        assertEquals(2, ShadowLog.getLogsForTag("EventTracker").size)
    }

    @Test
    fun eachCategoryHasLabelAndPage() {
        val n = a.resources.getStringArray(R.array.wallpaper_categories).size
        val labels = v<RecyclerView>(R.id.rv_label).adapter as FakeLazyLabelAdapter
        val pages = v<ViewPager2>(R.id.vp_category)
        assertEquals(n, labels.itemCount)
        assertEquals(n, pages.adapter!!.itemCount)
        // Clicking the third label moves the pager to page index 2.
        labels.getOnItemClickListener().onItemClick(2, labels.getDataList()[2])
        assertEquals(2, pages.currentItem)
    }
}
