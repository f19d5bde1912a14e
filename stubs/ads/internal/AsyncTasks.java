// Stand-in for the ad SDK's background task runner.
package ads.internal;

public class AsyncTasks {
    // Runs the task on the default executor; the result completes with null or with what it threw.
    public static AsyncResult<Void> submit(Runnable task) {
        SettableResult<Void> result = new SettableResult<>();
        AppExecutors.defaultExecutor.execute(() -> {
            try {
                task.run();
                result.complete(null);
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result;
    }
}
