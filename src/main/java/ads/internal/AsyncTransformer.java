/*
 * Turns each input into an asynchronous result by scheduling work on a dispatch handle, and a new
 * handle is acquired from the dispatcher for every submission. The new SettableResult and that
 * handle are given to both the TransformTask and the FailureHandler, so either one can act on the
 * same result.
 */
package ads.internal;

import ads.common.util.concurrent.DispatchHandle;
import ads.common.util.concurrent.Dispatcher;

@AdsClass
public final class AsyncTransformer<I, O> implements AsyncTransform {
    public final Dispatcher dispatcher;
    public final String tag;
    public final RequestSerializer<I> requestSerializer;
    public final ResponseParser<O> responseParser;

    public AsyncTransformer(Dispatcher dispatcher, String tag, RequestSerializer<I> requestSerializer, ResponseParser<O> responseParser) {
        this.dispatcher = dispatcher;
        this.tag = tag;
        this.requestSerializer = requestSerializer;
        this.responseParser = responseParser;
    }

    /**
     * The result is returned to the caller without being completed in this method.
     */
    public final AsyncResult<O> submit(I input) {
        SettableResult<O> result = new SettableResult<>();
        DispatchHandle handle = this.dispatcher.acquire();
        handle.schedule(new TransformTask(this, handle, input, result), new FailureHandler(result, handle));
        return result;
    }

    @Override
    public final AsyncResult apply(Object obj) {
        return submit((I) obj);
    }
}
