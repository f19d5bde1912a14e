// Stand-in for the ad SDK's dispatch handle: the engine that serves one request.
package ads.common.util.concurrent;

import java.util.function.Consumer;

public interface DispatchHandle {
    // Runs the task later, or gives onFailure the cause when it cannot; exactly one of them runs.
    void schedule(Runnable task, Consumer<Throwable> onFailure);

    // Processes a serialized request under the tag and returns the response.
    Object process(String tag, Object request) throws Exception;
}
