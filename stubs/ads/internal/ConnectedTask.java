// Stand-in for the ad SDK's connected task: fetches the value with the client into the future.
package ads.internal;

class ConnectedTask implements Runnable {
    final RemoteClient client;
    final SettableResult<Object> future;
    final ResultSource source;

    ConnectedTask(BundleCallback callback, RemoteClient client, SettableResult<Object> future, ResultSource source) {
        this.client = client;
        this.future = future;
        this.source = source;
    }

    public void run() {
        try {
            future.complete(source.fetch(client));
        } catch (Exception e) {
            future.completeExceptionally(e);
        }
    }
}
