// Stand-in for the ad SDK's callback action: something done on a callback target.
package ads.internal;

import android.os.RemoteException;

public interface CallbackAction {
    void forward(CallbackTarget target) throws RemoteException;
}
