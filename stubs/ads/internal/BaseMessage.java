// Stand-in for the ad SDK's protobuf message base: size, write, and the whole message as bytes.
package ads.internal;

import com.google.android.gms.internal.zzfhl;

public abstract class BaseMessage {
    public int cachedSize;

    public abstract void writeTo(ProtoWriter writer) throws zzfhl;

    public abstract int computeSize();

    public static byte[] toByteArray(BaseMessage message) {
        byte[] bytes = new byte[message.cachedSize = message.computeSize()];
        try {
            message.writeTo(new ProtoWriter(bytes));
        } catch (zzfhl e) {
            throw new IllegalStateException(e);
        }
        return bytes;
    }
}
