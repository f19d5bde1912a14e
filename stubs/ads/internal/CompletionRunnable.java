// Stand-in for the ad SDK's completion step: a cancelled future cancels its background task.
package ads.internal;

import java.util.concurrent.Future;

class CompletionRunnable implements Runnable {
    final Future<?> pending;
    final Future<?> task;

    CompletionRunnable(Future<?> pending, Future<?> task) {
        this.pending = pending;
        this.task = task;
    }

    public void run() {
        if (pending.isCancelled())
            task.cancel(true);
    }
}
