/*
 * Binder interface that delivers one ad event record and can fail with RemoteException.
 */
package ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdEventListener extends IInterface {
    void handleEvent(AdEventData eventData) throws RemoteException;
}
