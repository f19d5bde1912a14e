// Stand-in for the ad SDK's event state message: info as field 1 and extras as field 2.
package ads.internal;

import com.google.android.gms.internal.zzfhl;

public class EventState extends ProtoMessage<EventState> {
    public EventInfo info;
    public EventExtras extras;

    public void writeTo(ProtoWriter writer) throws zzfhl {
        writer.writeBytes(1, toByteArray(info));
        writer.writeBytes(2, toByteArray(extras));
        super.writeTo(writer);
    }

    public int computeSize() {
        return super.computeSize() + ProtoWriter.computeBytesSize(1, toByteArray(info)) + ProtoWriter.computeBytesSize(2, toByteArray(extras));
    }
}
