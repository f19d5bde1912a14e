// Stand-in for the ad SDK's StringParcelable creator: reads the object header layout of c.c.b.a.a_2.
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class StringParcelableCreator implements Parcelable.Creator<StringParcelable> {
    // Walks the fields up to the object's end: field 15 is the text, others are skipped by length.
    public StringParcelable createFromParcel(Parcel parcel) {
        parcel.readInt();
        int end = parcel.readInt();
        end += parcel.dataPosition();
        String text = null;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt() & 0xFFFF, next = parcel.readInt();
            next += parcel.dataPosition();
            if (field == 15)
                text = parcel.readString();
            parcel.setDataPosition(next);
        }
        return new StringParcelable(text);
    }

    public StringParcelable[] newArray(int size) {
        return new StringParcelable[size];
    }
}
