/*
 * Checks AsyncTransformer and BundleCallback. The dispatch handle stores each task and its failure
 * callback instead of running them, so each test decides when work runs or fails.
 */
package ads.internal;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import ads.common.util.concurrent.DispatchHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;
import org.junit.Test;

public class AsyncTest {
    final List<Runnable> tasks = new ArrayList<>();
    final List<Consumer<Throwable>> failures = new ArrayList<>();
    /**
     * Traced for 41: the serializer gives "41", process prefixes the tag to give "n41", and the
     * parser drops the first character and adds one, giving 42.
     */
    final AsyncTransformer<Integer, Integer> transformer = new AsyncTransformer<>(() -> new DispatchHandle() {
        public void schedule(Runnable task, Consumer<Throwable> onFailure) {
            tasks.add(task);
            failures.add(onFailure);
        }

        public Object process(String tag, Object request) {
            return tag + request;
        }
    }, "n", i -> "" + i, s -> Integer.parseInt(((String) s).substring(1)) + 1);

    @Test
    public void submitReturnsUnsetThenTheParsedResponse() throws Exception {
        AsyncResult<Integer> result = transformer.submit(41);
        assertFalse(result.isDone());
        // The result stays not done until the queued task is run by hand.
        tasks.get(0).run();
        assertEquals(42, (int) result.get());
    }

    @Test
    public void failedScheduleFailsTheResult() throws Exception {
        AsyncResult<Integer> result = transformer.submit(41);
        Exception cause = new Exception("no engine");
        // Reporting a failure makes get throw ExecutionException that wraps that same cause
        // object.
        failures.get(0).accept(cause);
        try {
            result.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(cause, e.getCause());
        }
    }

    final ClientHolder owner = new ClientHolder();
    final SettableResult<Object> future = new SettableResult<>();
    int fetches;
    /**
     * The fetch function counts its calls and returns the new count, so the first fetch completes
     * the future with 1.
     */
    final BundleCallback callback = new BundleCallback(owner, future, client -> ++fetches);

    @Test
    public void firstConnectionFetchesOnce() throws Exception {
        owner.client = new RemoteClient() {};
        callback.onConnected(null);
        assertEquals(1, future.get(5, SECONDS));
        callback.onConnected(null);
        // Waits for work queued on the default executor, so a second fetch would be counted before
        // the assertion.
        AppExecutors.defaultExecutor.awaitQuiescence(5, SECONDS);
        assertEquals(1, fetches);
    }

    /**
     * A first connection with no client marks the owner connected; a later connection with a
     * client does not fetch.
     */
    @Test
    public void connectionWithoutClientBlocksLaterOnes() {
        callback.onConnected(null);
        owner.client = new RemoteClient() {};
        callback.onConnected(null);
        AppExecutors.defaultExecutor.awaitQuiescence(5, SECONDS);
        assertTrue(owner.connected);
        assertEquals(0, fetches);
    }
}
