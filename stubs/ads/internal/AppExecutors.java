// Stand-in for the ad SDK's shared executors.
package ads.internal;

import java.util.concurrent.ForkJoinPool;

public class AppExecutors {
    public static final ForkJoinPool defaultExecutor = ForkJoinPool.commonPool();
}
