/*
 * Unit checks for small helper types: a rectangle built from an origin and a size, a picker that
 * falls back on null, shared empty iterators, a listener forwarder that installs only once a
 * registry is set, and a runnable that calls back with a fixed code.
 */
package ads.internal;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

public class SmallTest {
    @Test
    public void floatRectTurnsOriginAndSizeIntoEdges() {
        // Arguments are read as x, y, width, height, id: left 10 plus width 5 gives right 15, and
        // top 20 plus height 7 gives bottom 27.
        FloatRect r = new FloatRect(10, 20, 5, 7, 3);
        assertArrayEquals(new float[] {10, 15, 20, 27}, new float[] {r.left, r.right, r.top, r.bottom}, 0);
        assertEquals(3, r.id);
    }

    @Test
    public void pickerFallsBackOnlyForNull() {
        // An empty string is kept as it is, so the fallback is used for null only and not for
        // empty text.
        assertEquals("", new NonNullPicker().pickNonNull("", "fb"));
        assertEquals("fb", new NonNullPicker().pickNonNull(null, "fb"));
    }

    @Test(expected = NoSuchElementException.class)
    public void emptyIteratorsHoldNothing() {
        // The loop body fails if the iterable yields anything, and the test passes only when the
        // final next() throws NoSuchElementException.
        for (Object o : EmptyIterators.iterable)
            fail();
        assertFalse(EmptyIterators.iterator.hasNext());
        EmptyIterators.iterator.next();
    }

    @Test
    public void listenerIsInstalledOnTheRegistryIfAny() throws Exception {
        CallbackListener listener = new CallbackListener() {};
        List<CallbackListener> got = new ArrayList<>();
        CallbackTarget target = new CallbackTarget();
        // This first forward runs before target.registry is assigned and must record nothing, so
        // got ends up holding exactly the one listener added by the second forward.
        new ForwardingListener(listener).forward(target);
        target.registry = got::add;
        new ForwardingListener(listener).forward(target);
        assertEquals(List.of(listener), got);
    }

    @Test
    public void runnableCallerPassesCode3() {
        List<Integer> got = new ArrayList<>();
        new RunnableCaller(got::add).run();
        assertEquals(List.of(3), got);
    }
}
