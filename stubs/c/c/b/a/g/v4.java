// Stand-in for the ad SDK's future helper: c runs the task on the executor.
package c.c.b.a.g;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

class v4 {
    static <V> x7<V> c(Executor executor, Callable<V> task) {
        F<V> f = new F<>(task);
        executor.execute(f);
        return f;
    }

    static class F<V> extends FutureTask<V> implements x7<V> {
        F(Callable<V> task) { super(task); }
    }
}
