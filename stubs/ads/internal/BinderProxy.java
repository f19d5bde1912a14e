// Stand-in for the ad SDK's binder proxy base: transactions on a remote binder under its descriptor.
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy {
    final IBinder remote;
    final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    protected final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // Recycles data; the caller recycles the reply. A remote exception is rethrown here.
    protected final Parcel transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
        data.recycle();
        reply.readException();
        return reply;
    }
}
