// Stand-in for the ad SDK's protobuf message: keeps the fields it does not know and writes them back.
package ads.internal;

import com.google.android.gms.internal.zzfhl;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class ProtoMessage<M> extends BaseMessage {
    public UnknownFieldSet.Builder unknownFields;

    public BaseMessage mergeFrom(ProtoReader reader) {
        for (int tag; (tag = reader.readTag()) != 0 && storeUnknownField(reader, tag); ) ;
        return this;
    }

    // False when the tag ends the enclosing group.
    protected final boolean storeUnknownField(ProtoReader reader, int tag) {
        if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_END_GROUP)
            return false;
        if (unknownFields == null)
            unknownFields = UnknownFieldSet.newBuilder();
        try {
            return unknownFields.mergeFieldFrom(tag, reader.in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeTo(ProtoWriter writer) throws zzfhl {
        try {
            if (unknownFields != null)
                unknownFields.build().writeTo(writer.out);
        } catch (IOException e) {
            throw new zzfhl(e);
        }
    }

    public int computeSize() {
        return unknownFields == null ? 0 : unknownFields.build().getSerializedSize();
    }
}
