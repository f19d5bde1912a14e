/*
 * Unit tests that call classes of this package directly and check their effects on plain Android
 * objects: preferences, views, threads, streams and logs. The small local classes D and Y record
 * each call made to them in a list, so a test can assert both which callbacks ran and in what
 * order. The builders state, ow, oz and nets assemble the inputs each group of tests needs.
 * Several tests call open() on a b field before the code under test runs.
 */
package c.c.b.a.g;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import c.c.b.a.c.m.v0;
import com.google.ads.mediation.AbstractAdViewAdapter;
import java.io.*;
import java.lang.ref.WeakReference;
import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdInternalsTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void osGivesDefaultBeforeInitAndStoredValueAfter() {
        // The test expects s.a to give the flag's default 1 while c_4 is false. Once d points at
        // preferences holding 5 under k and c_4 is true, it expects the stored 5.
        os s = new os();
        s.b.open();
        gs<Integer> flag = new gs<>("k", 1);
        assertEquals(1, (int) s.a(flag));
        SharedPreferences prefs = app.getSharedPreferences("f", 0);
        prefs.edit().putInt("k", 5).commit();
        s.d = prefs;
        s.c_4 = true;
        assertEquals(5, (int) s.a(flag));
    }

    @Test
    public void otKeepsTitleItemsAndFallbacks() {
        qt q1 = new qt(), q2 = new qt();
        // The test expects the title and items back unchanged, e equal to the static ot.l, f kept
        // at the given 9, and g reading 12 for this set of arguments.
        ot t = new ot("Ad", Arrays.asList(q1, q2), null, 9, null, 5, 6, true);
        assertEquals("Ad", t.m1());
        assertEquals(Arrays.asList(q1, q2), t.M1());
        assertEquals(ot.l, t.e);
        assertEquals(9, t.f);
        assertEquals(12, t.g);
    }

    @Test
    public void otReadsDefaultColourAtConstruction() {
        // ot.l is captured when an instance is built: the earlier object keeps 1 after the static
        // changes, while a new one gets 2.
        ot.l = 1;
        ot old = new ot("", List.of(), null, null, null, 0, 0, false);
        ot.l = 2;
        assertEquals(1, old.e);
        assertEquals(2, new ot("", List.of(), null, null, null, 0, 0, false).e);
    }

    /**
     * A plain View that also implements ga, so it can be returned from C and added to a layout.
     */
    class A extends View implements ga { A() { super(app); } }

    /**
     * Records, in call order, the view made by C, the map passed to y, the string p and the view
     * passed to e. Setting fail makes C throw before anything is logged.
     */
    class D implements du {
        final List<Object> log = new ArrayList<>();
        boolean fail;
        public ga C() { if (fail) throw new RuntimeException(); A a = new A(); log.add(a); return a; }
        public void y(Map<String, WeakReference<View>> g) { log.add(g); }
        public void p() { log.add("p"); }
        public void e(View v, pu b) { log.add(v); }
    }

    /**
     * Also implements yt, and logs x followed by the view whenever x is called.
     */
    class Y extends D implements yt { public void x(View v, pu b) { log.add("x"); log.add(v); } }

    /**
     * Builds the state with two FrameLayouts, f set, the static names a and b, and g holding only
     * b. Name a therefore has no view entry.
     */
    nu state(View bound) {
        nu s = new nu();
        s.c_4 = new FrameLayout(app);
        s.d = new FrameLayout(app);
        s.f = true;
        nu.n = new String[] {"a", "b"};
        s.g = Map.of("b", new WeakReference<>(bound));
        return s;
    }

    @Test
    public void ouAddsPlaceholderOnceAdViewAndBindsFirstFrameLayout() {
        FrameLayout f = new FrameLayout(app);
        nu s = state(f);
        D d = new D();
        ou o = new ou(s, d);
        // run() is called twice, and the test expects c_4 to hold one child, s.e. The view made by
        // C sits in d, and the log shows y with g, then the FrameLayout bound to b.
        o.run();
        o.run();
        assertEquals(1, s.c_4.getChildCount());
        assertSame(s.e, s.c_4.getChildAt(0));
        assertSame(d.log.get(0), s.d.getChildAt(0));
        assertEquals(Arrays.asList(s.g, f), d.log.subList(1, 3));
    }

    @Test
    public void ouGivesPWhenViewIsNoFrameLayout() {
        D d = new D();
        // With a view under b that is not a FrameLayout, the third log entry is p instead of a
        // view.
        new ou(state(new View(app)), d).run();
        assertEquals("p", d.log.get(2));
    }

    @Test
    public void ouBindsYtThroughXEvenWhenCFails() {
        FrameLayout f = new FrameLayout(app);
        nu s = state(f);
        Y y = new Y();
        y.fail = true;
        // C throws, so nothing is added to d, yet the log still shows y with g, then x with the
        // FrameLayout.
        new ou(s, y).run();
        assertEquals(0, s.d.getChildCount());
        assertEquals(Arrays.asList(s.g, "x", f), y.log);
    }

    ow ow(m00 m) {
        // Puts m into the listener's c_4 field and builds ow around that listener.
        AbstractAdViewAdapter.e_2 l = new AbstractAdViewAdapter.e_2();
        l.c_4 = m;
        return new ow(l);
    }

    @Test
    public void owStoresAdAndNotifiesOnMainThread() {
        m00 m = new m00();
        int[] calls = {0};
        // m.a counts calls: after one q1 the ad sits in m.c_4.a and the count is 1. The second q1,
        // with m.a throwing RemoteException, must return normally for the test to pass.
        m.a = () -> calls[0]++;
        qv ad = () -> "t";
        ow(m).q1(ad);
        assertSame(ad, m.c_4.a);
        assertEquals(1, calls[0]);
        m.a = () -> { throw new RemoteException(); };
        ow(m).q1(ad);
    }

    @Test
    public void owRefusesWorkerThread() throws Exception {
        m00 m = new m00();
        // m.a calls fail(), so any notification would fail the test. On a worker thread q1 must
        // throw IllegalStateException, leaving m.c_4 unset.
        m.a = () -> fail();
        FutureTask<?> t = new FutureTask<>(() -> ow(m).q1(() -> "t"), null);
        new Thread(t).start();
        ExecutionException e = assertThrows(ExecutionException.class, t::get);
        assertTrue(e.getCause() instanceof IllegalStateException);
        assertNull(m.c_4);
    }

    @Test
    public void oxAppendsWrappedAdsInOrder() {
        dx owner = new dx();
        // The test expects owner.a to hold one entry per g0 call, in call order, each keeping its
        // ad in field a.
        gt a1 = new gt() {}, a2 = new gt() {};
        ox x = new ox(owner);
        x.g0(a1);
        x.g0(a2);
        assertEquals(2, owner.a.size());
        assertSame(a1, owner.a.get(0).a);
        assertSame(a2, owner.a.get(1).a);
    }

    @Test
    public void oyBuildsOneClientFromAppContext() {
        v0.p().b.open();
        oy o = new oy();
        // The first call keeps the application context. A second call, even with a wrapper around
        // null, returns the same client, and c_4 matches qs.a.c_4.
        vy c = o.a(new ContextWrapper(app), new i7());
        assertSame(c, o.a(new ContextWrapper(null), new i7()));
        assertSame(app, c.a);
        assertEquals(qs.a.c_4, c.c_4);
    }

    @Test
    public void oyFallsBackToGivenContext() {
        v0.p().b.open();
        // When getApplicationContext() returns null, the context that was passed in is kept.
        Context ctx = new ContextWrapper(app) { public Context getApplicationContext() { return null; } };
        assertSame(ctx, new oy().a(ctx, new i7()).a);
    }

    oz oz(long budget, String m, mp size, vz source) {
        // The budget goes to f.m and the size to g.e. m may name an alternative size such as
        // "300x250", and the source maps each adapter name and size to a result.
        fz f = new fz();
        f.m = budget;
        g40 g = new g40();
        g.e = size;
        return new oz(app, g, source, f, false, false, m, 0, 0, false);
    }

    /**
     * One network named net, listing the given adapter names.
     */
    List<ez> nets(String... adapters) {
        ez n = new ez();
        n.b = "net";
        n.c_4 = Arrays.asList(adapters);
        return List.of(n);
    }

    @Test
    public void ozPicksHighestScoreAndCancelsTheRest() throws Exception {
        // Each adapter yields its name as an integer. For 3, 7 and 5 the test expects status 0
        // with 7 chosen and three entries in b(). After the main looper runs, every entry except
        // the chosen one is cancelled.
        oz z = oz(-1, null, new mp(), (n, s) -> () -> Integer.valueOf(n));
        lz r = z.a(nets("3", "7", "5"));
        assertEquals(0, r.a);
        assertEquals(7, r.f.g3());
        assertEquals(3, z.b().size());
        shadowOf(Looper.getMainLooper()).idle();
        for (Map.Entry<x7<lz>, iz> e : z.k.entrySet())
            assertEquals(e.getKey().get() != r, e.getValue().d);
    }

    @Test
    public void ozUsesMatchingAlternativeSizeAndFailsWithOne() {
        mp base = new mp(), small = new mp(), big = new mp();
        // With m "300x250" the source must receive big, whose f and c_4 are 300 and 250. The
        // source returns null, so status 1 is expected.
        small.f = 320; small.c_4 = 50;
        big.f = 300; big.c_4 = 250;
        base.h = new mp[] {small, big};
        mp[] got = {null};
        assertEquals(1, oz(-1, "300x250", base, (n, s) -> { got[0] = s; return null; }).a(nets("a")).a);
        assertSame(big, got[0]);
    }

    @Test
    public void ozCancelBeforeWaitGivesMinusOne() {
        oz z = oz(-1, null, new mp(), (n, s) -> () -> 1);
        // Calling cancel() before a() gives status -1.
        z.cancel();
        assertEquals(-1, z.a(nets("a")).a);
    }

    @Test
    public void ozSkipsAdapterSlowerThanBudget() {
        // With budget 100, adapter 9 sleeps 1000 ms, so only adapter 1's result is picked and b()
        // holds a single entry.
        oz z = oz(100, null, new mp(), (n, s) -> { if (n.equals("9")) Thread.sleep(1000); return () -> Integer.valueOf(n); });
        assertEquals(1, z.a(nets("9", "1")).f.g3());
        assertEquals(1, z.b().size());
    }

    /**
     * Set by the overridden close() in both p tests; JUnit builds a new test instance per test, so
     * it starts false each time.
     */
    boolean closed;

    @Test
    public void pWritesLengthThenBytesAndCloses() {
        // The expected output is a four-byte big-endian length, here 3, followed by the bytes
        // themselves, and the stream must end up closed.
        ByteArrayOutputStream out = new ByteArrayOutputStream() { public void close() { closed = true; } };
        new p(out, new byte[] {1, 2, 3}).run();
        assertArrayEquals(new byte[] {0, 0, 0, 3, 1, 2, 3}, out.toByteArray());
        assertTrue(closed);
    }

    @Test
    public void pReportsWriteFailureAndCloses() {
        IOException err = new IOException();
        // Every write throws the same exception. The test expects it logged under
        // LargeParcelTeleporter.pipeData.1 and the stream still closed.
        OutputStream out = new OutputStream() {
            public void write(int b) throws IOException { throw err; }
            public void close() { closed = true; }
        };
        new p(out, new byte[1]).run();
        assertSame(err, ShadowLog.getLogsForTag("LargeParcelTeleporter.pipeData.1").get(0).throwable);
        assertTrue(closed);
    }
}
