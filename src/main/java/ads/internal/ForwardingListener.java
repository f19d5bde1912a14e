/*
 * Callback action that installs its listener on the target's registry and does nothing when the
 * target has no registry. A RemoteException from setCallback propagates to the caller.
 */
package ads.internal;

import android.os.RemoteException;

public final class ForwardingListener implements CallbackAction {
    public CallbackListener listener;

    public ForwardingListener(CallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void forward(CallbackTarget target) throws RemoteException {
        if (target.registry != null) {
            target.registry.setCallback(this.listener);
        }
    }
}
