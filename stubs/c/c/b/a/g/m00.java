// Stand-in for the ad SDK's mediation listener: the last template ad c_4 and the remote side a.
package c.c.b.a.g;

import android.os.RemoteException;

class m00 {
    interface r { void J() throws RemoteException; }
    r a;
    tv c_4;
}
