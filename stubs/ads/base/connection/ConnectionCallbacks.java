// Stand-in for the ad SDK's connection callbacks: connection-state notifications.
package ads.base.connection;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onSuspended(int cause);
}
