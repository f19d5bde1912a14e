// Stand-in for the ad SDK's protobuf writer, over protobuf-java; null bytes are written as empty.
package ads.internal;

import com.google.android.gms.internal.zzfhl;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public class ProtoWriter {
    final CodedOutputStream out;

    public ProtoWriter(byte[] bytes) {
        out = CodedOutputStream.newInstance(bytes);
    }

    public void writeBytes(int fieldNumber, byte[] value) throws zzfhl {
        try {
            out.writeByteArray(fieldNumber, value == null ? new byte[0] : value);
        } catch (IOException e) {
            throw new zzfhl(e);
        }
    }

    public static int computeBytesSize(int fieldNumber, byte[] value) {
        return CodedOutputStream.computeByteArraySize(fieldNumber, value == null ? new byte[0] : value);
    }
}
