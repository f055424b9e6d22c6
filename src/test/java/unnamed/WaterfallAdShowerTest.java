/*
 * Tests how WaterfallAdShower picks the ad loader to show for placement "p": the top of its chain,
 * a better ready loader from the shared AdLoaderPool, or a fallback. Failures arrive as codes,
 * which the listener lambda collects in codes. StandInAdLoader instances are ready as soon as they
 * are built; showing one marks it showing and ends the dispatcher's loading.
 */
package unnamed;

import static org.junit.Assert.*;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.ad.loader.StandInAdLoader;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaterfallAdShowerTest {

    /**
     * One pool serves every shower in a test, so loaders pushed or left by one run are seen by the
     * next.
     */
    final AdLoaderPool pool = new AdLoaderPool();
    final List<Integer> codes = new ArrayList<>();

    /**
     * Priority p, sub-priority 0, category true.
     */
    static AdLoader ad(String n, int p) {
        return new StandInAdLoader(n, p, 0, true);
    }

    /**
     * fb is the fallback dispatcher, and chain gives the loaders in order, top first.
     */
    WaterfallAdShower make(boolean parallel, AdDispatcher fb, AdLoader... chain) {
        return new WaterfallAdShower(new AdRequestParams("k", "u", "s",
                RuntimeEnvironment.getApplication(), e -> codes.add(e.code), "p", 1, parallel, fb,
                pool, Arrays.asList(chain)));
    }

    WaterfallAdShower run(boolean parallel, AdDispatcher fb, AdLoader... chain) {
        WaterfallAdShower w = make(parallel, fb, chain);
        w.show(null, 0);
        return w;
    }

    boolean pooled(AdLoader a) {
        return pool.takeReady("p", List.of()).contains(a);
    }

    @Test
    public void showsTopOrBetterReadyCandidate() {
        AdLoader top = ad("t", 5), low = ad("l", 3), high = ad("h", 7);
        pool.push("p", low);
        // The pooled loader at priority 3 is below the top at 5, so the top is shown and loading
        // ends.
        assertFalse(run(false, null, top).loading);
        assertTrue(top.isShowing());
        assertFalse(low.isShowing());

        AdLoader next = ad("n", 5);
        pool.push("p", high);
        // The pooled loader at priority 7 beats the chain's 5 and is shown, and the chain's loader
        // goes into the pool.
        run(false, null, next);
        assertTrue(high.isShowing());
        assertTrue(pooled(next));
        assertTrue(codes.isEmpty());
    }

    @Test
    public void busyOrShowingTopGivesWayOrFails503() {
        AdLoader busy = new StandInAdLoader("b", 5, 0, true) {{ loading = true; }};
        AdLoader c = ad("c", 1), other = ad("o", 1);
        pool.push("p", c);
        // The top is still loading, so it gives way to the ready loader in the pool.
        run(false, null, busy);
        assertTrue(c.isShowing());

        // c is already showing, so the chain passes over c and x and shows other.
        run(false, null, c, new StandInAdLoader("x", 9, 0, false), other);
        assertTrue(other.isShowing());
        run(false, null, busy);
        // With the busy top and nothing ready in the pool, the run records one count under 2 and
        // fails with 503.
        assertEquals(1, (int) busy.getStatisticsAdBean().counts.get(2));
        assertEquals(List.of(503), codes);
    }

    @Test
    public void topWithoutAdFails() {
        AdLoader used = new StandInAdLoader("u", 5, 0, true) {{ done = true; }};
        run(false, null, used);
        // A top loader already done leaves the pool unable to load for "p" and fails with -500.
        assertFalse(pool.canLoad("p"));
        AdLoader empty = new StandInAdLoader("e", 5, 0, true) {{ ready = false; }};
        // A top without a ready ad ends loading, records one count under 1, goes into the pool and
        // fails with a second -500.
        assertFalse(run(false, null, empty).loading);
        assertEquals(1, (int) empty.getStatisticsAdBean().counts.get(1));
        assertTrue(pooled(empty));
        assertEquals(List.of(-500, -500), codes);
    }

    @Test
    public void parallelLinksTopAndPair() {
        AdLoader top = ad("t", 5), a = ad("a", 7), b = ad("b", 6);
        pool.push("p", a);
        pool.push("p", b);
        run(true, null, top);
        assertTrue(a.isShowing());
        // In parallel mode the pooled loader shown records the top it replaced and the other
        // pooled loader as its pair.
        assertEquals("t", a.getStatisticsAdBean().replaced);
        assertEquals("b", a.getStatisticsAdBean().pair);
    }

    @Test
    public void nothingToShow() {
        AdLoader top = ad("t", 1);
        // A shower whose fallback holds top shows top.
        run(false, make(false, null, top));
        assertTrue(top.isShowing());
        assertFalse(run(false, null).showNextFallback());
        pool.push("p", top);
        run(false, null);
        // An empty chain fails twice: 509 then 500, even after top goes back into the pool.
        assertEquals(List.of(509, 500), codes);
    }

    @Test
    public void showNextFallbackSwitchesWithinCategory() {
        AdLoader a = ad("a", 5), b = new StandInAdLoader("b", 4, 0, false), c = ad("c", 3);
        WaterfallAdShower w = run(false, null, a, b, c);
        // showNextFallback moves to c, passing over b, which is not of the same category as a.
        assertTrue(w.showNextFallback());
        assertSame(c, w.getTopLoader(true));
        // A shower whose fallback is w also succeeds at showNextFallback.
        assertTrue(make(false, w).showNextFallback());
        WaterfallAdShower kept = run(false, null, b, ad("d", 2));
        assertTrue(kept.showNextFallback());
        // With b at the head of the chain, the top loader stays b after switching.
        assertSame(b, kept.getTopLoader(true));
    }
}
