/*
 * Protocol-buffer message with two byte-array fields. It is parsed from the wire format and
 * written back to it, and unknown fields are kept. writeTo and computeSize apply the same null
 * rule to each field, so the computed size matches the bytes that are written.
 */
package ads.internal;

import com.google.android.gms.internal.zzfhl;

public final class ByteArrayMessage extends ProtoMessage<ByteArrayMessage> {
    public byte[] nameBytes = null;
    public byte[] valueBytes = null;
    /**
     * Lazily created, shared zero-length array. The volatile field plus the second null check
     * under the lock ensure that only one instance is ever published.
     */
    public static volatile ByteArrayMessage[] _emptyArray;

    public ByteArrayMessage() {
        unknownFields = null;
        // -1 marks the size as not yet computed.
        cachedSize = -1;
    }

    public static ByteArrayMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (ProtoInternal.lazyInitLock) {
                if (_emptyArray == null) {
                    _emptyArray = new ByteArrayMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    // Tags 10 and 18 are fields 1 and 2, both length-delimited bytes.
    @Override
    public final BaseMessage mergeFrom(ProtoReader reader) {
        while (true) {
            int tag = reader.readTag();
            if (tag != 0) {
                if (tag == 10) {
                    nameBytes = reader.readBytes();
                } else if (tag != 18) {
                    // Unrecognised tags are handed to storeUnknownField. When it returns false,
                    // parsing stops and the message is returned as read so far.
                    if (!storeUnknownField(reader, tag)) {
                        return this;
                    }
                } else {
                    valueBytes = reader.readBytes();
                }
            } else {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(ProtoWriter writer) throws zzfhl {
        // Field 1 is passed to the writer even when it is null, while field 2 is skipped when
        // null. computeSize follows the same rule.
        writer.writeBytes(1, nameBytes);
        byte[] value = valueBytes;
        if (value != null) {
            writer.writeBytes(2, value);
        }
        super.writeTo(writer);
    }

    @Override
    public final int computeSize() {
        // Example: a 3-byte nameBytes adds 1 tag byte, 1 length byte and 3 data bytes, which is 5
        // bytes on top of the base size.
        int size = super.computeSize() + ProtoWriter.computeBytesSize(1, nameBytes);
        byte[] value = valueBytes;
        return value != null ? size + ProtoWriter.computeBytesSize(2, value) : size;
    }
}
