// Stand-in for the ad SDK's dispatch failure handler: fails the result with the cause.
package ads.internal;

import ads.common.util.concurrent.DispatchHandle;

import java.util.function.Consumer;

class FailureHandler implements Consumer<Throwable> {
    final SettableResult<?> result;

    FailureHandler(SettableResult<?> result, DispatchHandle handle) {
        this.result = result;
    }

    public void accept(Throwable cause) {
        result.completeExceptionally(cause);
    }
}
