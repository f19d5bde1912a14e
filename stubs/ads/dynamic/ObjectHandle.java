// Stand-in for the ad SDK's object handle: a binder-passable reference to an object.
package ads.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ObjectHandle extends IInterface {
    abstract class Stub extends Binder implements ObjectHandle {
        public IBinder asBinder() {
            return this;
        }

        // A local handle comes back as itself; a remote binder is wrapped as a handle to it.
        public static ObjectHandle asInterface(IBinder binder) {
            return binder == null ? null : binder instanceof ObjectHandle ? (ObjectHandle) binder : () -> binder;
        }
    }
}
