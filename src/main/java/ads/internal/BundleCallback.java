/*
 * Connection callback that reacts only to the first onConnected seen by its owner. It submits a
 * ConnectedTask for the owner's client and ties the task's result to the pending future. The
 * owner's lock and connected flag make this happen at most once per owner, even when several
 * callbacks fire. onSuspended does nothing.
 */
package ads.internal;

import ads.base.connection.ConnectionCallbacks;

import android.os.Bundle;

import java.util.concurrent.Executor;

public final class BundleCallback implements ConnectionCallbacks {
    public final ClientHolder owner;
    public SettableResult future;
    public ResultSource resultSource;

    public BundleCallback(ClientHolder owner, SettableResult future, ResultSource resultSource) {
        this.owner = owner;
        this.future = future;
        this.resultSource = resultSource;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        synchronized (this.owner.lock) {
            if (this.owner.connected) {
                return;
            }
            this.owner.connected = true;
            RemoteClient clientBuilder = this.owner.client;
            // connected stays true even when there is no client, so a later onConnected does not
            // retry.
            if (clientBuilder == null) {
                return;
            }
            AsyncResult<Void> result = AsyncTasks.submit(new ConnectedTask(this, clientBuilder, this.future, this.resultSource));
            SettableResult pending = this.future;
            CompletionRunnable completion = new CompletionRunnable(pending, result);
            Executor executor = AppExecutors.defaultExecutor;
            // The completion is registered as a listener on the pending future and runs on the
            // default executor.
            pending.listeners.add(completion, executor);
        }
    }

    @Override
    public final void onSuspended(int cause) {
    }
}
