// Stand-in for the ad SDK's callback target: carries the registry a listener is installed on, or null.
package ads.internal;

import android.os.RemoteException;

public class CallbackTarget {
    public Registry registry;

    public interface Registry {
        void setCallback(CallbackListener listener) throws RemoteException;
    }
}
