// Stand-in for the ad SDK's parcel helpers.
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class AbsParcelFactory {
    // A 0 flag means null; otherwise the value follows.
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
