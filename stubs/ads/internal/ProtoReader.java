// Stand-in for the ad SDK's protobuf reader, over protobuf-java; malformed input throws unchecked.
package ads.internal;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

public class ProtoReader {
    final CodedInputStream in;

    public ProtoReader(byte[] bytes) {
        in = CodedInputStream.newInstance(bytes);
    }

    // 0 at the end of input.
    public int readTag() {
        try {
            return in.readTag();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public byte[] readBytes() {
        try {
            return in.readByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
