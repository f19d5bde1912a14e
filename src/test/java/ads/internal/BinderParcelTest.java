/*
 * Checks the parcel layer: a binder proxy reading replies from a fake remote, and StringParcelable
 * written and read in the object header layout of a_2.
 */
package ads.internal;

import static org.junit.Assert.*;

import ads.dynamic.ObjectWrapper;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import c.c.b.a.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderParcelTest {
    @Test
    public void imageProxyReadsTheRemoteReplies() {
        Object drawable = new Object();
        Uri uri = Uri.parse("https://example.com/a.png");
        // The fake remote checks the interface token and writes the no-exception header. By code,
        // it then replies with a wrapped drawable binder (1), a presence flag of 1 followed by the
        // Uri (2), or a double (3).
        Binder remote = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                reply.writeNoException();
                if (code == 1)
                    reply.writeStrongBinder(new ObjectWrapper<>(drawable));
                if (code == 2) {
                    reply.writeInt(1);
                    uri.writeToParcel(reply, 0);
                }
                if (code == 3)
                    reply.writeDouble(1.5);
                return true;
            }
        };
        NativeAdImageProxy proxy = new NativeAdImageProxy(remote);
        assertSame(drawable, ObjectWrapper.unwrap(proxy.getDrawableWrapper()));
        assertEquals(uri, proxy.getUri());
        assertEquals(1.5, proxy.getScale(), 0);
    }

    /**
     * Rewinds to 0 because writing leaves the position at the end of the data.
     */
    static String roundTrip(Parcel parcel) {
        parcel.setDataPosition(0);
        return StringParcelable.CREATOR.createFromParcel(parcel).text;
    }

    @Test
    public void textRoundTripsAsField15() {
        Parcel parcel = Parcel.obtain();
        new StringParcelable("hello").writeToParcel(parcel, 0);
        assertEquals("hello", roundTrip(parcel));
    }

    @Test
    public void nullTextIsLeftOutAndReadAsNull() {
        Parcel parcel = Parcel.obtain();
        new StringParcelable(null).writeToParcel(parcel, 0);
        // Only the 8-byte object header is written, an int id and an int length, and reading it
        // back gives null text.
        assertEquals(8, parcel.dataSize());
        assertNull(roundTrip(parcel));
    }

    @Test
    public void unknownFieldsAreSkipped() {
        Parcel parcel = Parcel.obtain();
        // finishObjectHeader fills in the length, so the reader can step over field 3 by its
        // length and still find field 15.
        int header = a_2.beginObjectHeader(parcel, 20293);
        a_2.writeString(parcel, 3, "other", false);
        a_2.writeString(parcel, 15, "hello", false);
        a_2.finishObjectHeader(parcel, header);
        assertEquals("hello", roundTrip(parcel));
    }
}
