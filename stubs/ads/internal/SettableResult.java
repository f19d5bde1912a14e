// Stand-in for the ad SDK's settable future: completes once, then runs its listeners.
package ads.internal;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class SettableResult<V> extends CompletableFuture<V> implements AsyncResult<V> {
    public final Listeners listeners = new Listeners();

    public final class Listeners {
        // Runs the listener on the executor once the result completes, at once if it has.
        public void add(Runnable listener, Executor executor) {
            whenComplete((v, t) -> executor.execute(listener));
        }
    }
}
