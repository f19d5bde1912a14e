// Stand-in for the ad SDK's log writer: the remote log service, when there is one.
package ads.internal;

import android.os.RemoteException;

public class LogWriter {
    public final boolean available;
    public final Service service;

    public LogWriter() {
        this(null);
    }

    public LogWriter(Service service) {
        this.service = service;
        available = service != null;
    }

    public interface Service {
        void setPayload(byte[] payload) throws RemoteException;

        void setMode(int mode) throws RemoteException;

        void setEventCode(int eventCode) throws RemoteException;

        void setIds(int[] ids) throws RemoteException;

        void log() throws RemoteException;
    }
}
