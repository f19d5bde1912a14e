// Stand-in for the ad SDK's async transform: input to asynchronous result.
package ads.internal;

public interface AsyncTransform {
    AsyncResult<?> apply(Object input);
}
