// Stand-in for the ad SDK's transform task: serialize, process under the tag, parse into the result.
package ads.internal;

import ads.common.util.concurrent.DispatchHandle;

class TransformTask<I, O> implements Runnable {
    final AsyncTransformer<I, O> transformer;
    final DispatchHandle handle;
    final I input;
    final SettableResult<O> result;

    TransformTask(AsyncTransformer<I, O> transformer, DispatchHandle handle, I input, SettableResult<O> result) {
        this.transformer = transformer;
        this.handle = handle;
        this.input = input;
        this.result = result;
    }

    public void run() {
        try {
            result.complete(transformer.responseParser.parse(handle.process(transformer.tag, transformer.requestSerializer.serialize(input))));
        } catch (Throwable t) {
            result.completeExceptionally(t);
        }
    }
}
