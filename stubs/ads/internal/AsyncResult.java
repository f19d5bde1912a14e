// Stand-in for the ad SDK's async result: the read side of a future.
package ads.internal;

import java.util.concurrent.Future;

public interface AsyncResult<V> extends Future<V> {
}
