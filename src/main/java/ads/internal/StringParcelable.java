/*
 * Parcelable that holds one string, which is written into a parcel as field 15 inside an object
 * header. CREATOR, a StringParcelableCreator, is the creator exposed for reading instances back.
 */
package ads.internal;

import c.c.b.a.a_2;

import android.os.Parcel;
import android.os.Parcelable;

@AdsClass
public final class StringParcelable extends ParcelableBase {
    public static final Parcelable.Creator<StringParcelable> CREATOR = new StringParcelableCreator();
    public final String text;

    // Always throws; instances are built with the String constructor.
    public StringParcelable() {
        throw null;
    }

    public StringParcelable(String text) {
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader takes the position returned by beginObjectHeader, so the two calls
        // must enclose every field write.
        int header = a_2.beginObjectHeader(parcel, 20293);
        a_2.writeString(parcel, 15, this.text, false);
        a_2.finishObjectHeader(parcel, header);
    }
}
