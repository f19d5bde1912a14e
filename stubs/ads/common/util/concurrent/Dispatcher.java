// Stand-in for the ad SDK's dispatcher: hands out one dispatch handle per request.
package ads.common.util.concurrent;

public interface Dispatcher {
    DispatchHandle acquire();
}
