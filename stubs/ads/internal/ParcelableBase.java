// Stand-in for the ad SDK's parcelable base: no file descriptors in the contents.
package ads.internal;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    public int describeContents() {
        return 0;
    }
}
