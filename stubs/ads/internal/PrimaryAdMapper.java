// Stand-in for the ad SDK's primary ad mapper: the remote side of an ad's clicks, views and impressions.
package ads.internal;

import ads.dynamic.ObjectHandle;

import android.os.RemoteException;

public interface PrimaryAdMapper {
    boolean overridesClickHandling() throws RemoteException;

    void handleClick(ObjectHandle view) throws RemoteException;

    void attachView(ObjectHandle view) throws RemoteException;

    ObjectHandle getWrappedView() throws RemoteException;

    void trackView(ObjectHandle view) throws RemoteException;

    boolean overridesImpressionRecording() throws RemoteException;

    void recordImpression() throws RemoteException;
}
