/*
 * Binder interface for one remote command that takes no arguments and can fail with
 * RemoteException.
 */
package ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteAction extends IInterface {
    void execute() throws RemoteException;
}
