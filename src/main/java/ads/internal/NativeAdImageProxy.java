/*
 * Client-side binder proxy for a remote native ad image. Each getter becomes a transaction, with
 * codes 1, 2 and 3, and its value is read from the reply. Every method recycles the reply parcel
 * after reading, so the value has to be read before the recycle call.
 */
package ads.internal;

import ads.dynamic.ObjectHandle;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdImageProxy extends BinderProxy implements NativeAdImage {
    public NativeAdImageProxy(IBinder binder) {
        // The descriptor string names the remote interface that this proxy talks to.
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage");
    }

    @Override
    public final ObjectHandle getDrawableWrapper() {
        Parcel reply = transact(1, obtainData());
        // The returned binder is converted into an ObjectHandle interface before the reply is
        // recycled.
        ObjectHandle handle = ObjectHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    @Override
    public final Uri getUri() {
        Parcel reply = transact(2, obtainData());
        Uri uri = AbsParcelFactory.readParcelable(reply, Uri.CREATOR);
        reply.recycle();
        return uri;
    }

    @Override
    public final double getScale() {
        Parcel reply = transact(3, obtainData());
        double scale = reply.readDouble();
        reply.recycle();
        return scale;
    }
}
