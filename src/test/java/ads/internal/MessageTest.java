/*
 * Checks ByteArrayMessage encoding and parsing, the switch tables numbering the protobuf enums,
 * and EventLogger sending through a LogWriter whose service is a recording proxy.
 * FlagStore.strings is static, so each test that uses it clears it first.
 */
package ads.internal;

import static org.junit.Assert.*;

import android.os.RemoteException;
import com.google.protobuf.WireFormat;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    static byte[] hex(String s) {
        return HexFormat.of().parseHex(s);
    }

    /**
     * Parses bytes through ProtoReader and returns the merged message.
     */
    static ByteArrayMessage parse(byte[] b) {
        return (ByteArrayMessage) new ByteArrayMessage().mergeFrom(new ProtoReader(b));
    }

    @Test
    public void bytesFieldsWriteSizeAndParse() {
        ByteArrayMessage m = new ByteArrayMessage();
        m.nameBytes = hex("61");
        m.valueBytes = hex("6263");
        byte[] wire = BaseMessage.toByteArray(m);
        assertArrayEquals(hex("0a016112026263"), wire);
        // computeSize equals the length of the encoded array, 7 bytes here.
        assertEquals(7, m.computeSize());
        ByteArrayMessage back = parse(wire);
        assertArrayEquals(m.nameBytes, back.nameBytes);
        assertArrayEquals(m.valueBytes, back.valueBytes);
    }

    @Test
    public void nullNameIsWrittenEmptyAndNullValueLeftOut() {
        assertArrayEquals(hex("0a00"), BaseMessage.toByteArray(new ByteArrayMessage()));
    }

    /**
     * Unknown fields are kept, so re-encoding a parsed message gives back the same bytes.
     */
    @Test
    public void unknownFieldsAreKept() {
        byte[] wire = hex("0a01611805");
        assertArrayEquals(wire, BaseMessage.toByteArray(parse(wire)));
        assertArrayEquals(hex("6f6b"), parse(hex("0a026f6b2c120109")).nameBytes);
    }

    /**
     * Input that ends before a field's declared length throws UncheckedIOException.
     */
    @Test(expected = UncheckedIOException.class)
    public void truncatedInputThrows() {
        parse(hex("0a0561"));
    }

    @Test
    public void switchTablesNumberEveryConstant() {
        // Clones are sorted so the shared static tables stay unchanged for other code.
        int[] a = FieldTypeSwitchMap.$SwitchMap$com$google$protobuf$WireFormat$FieldType.clone();
        int[] b = FieldTypeSwitchMap.$SwitchMap$com$google$protobuf$WireFormat$JavaType.clone();
        assertEquals(18, a[WireFormat.FieldType.ENUM.ordinal()]);
        assertEquals(9, b[WireFormat.JavaType.MESSAGE.ordinal()]);
        Arrays.sort(a);
        Arrays.sort(b);
        // After sorting, each table must equal 1 to the constant count, so each constant has a
        // distinct number and none is left at 0.
        assertArrayEquals(IntStream.rangeClosed(1, WireFormat.FieldType.values().length).toArray(), a);
        assertArrayEquals(IntStream.rangeClosed(1, WireFormat.JavaType.values().length).toArray(), b);
    }

    final List<String> calls = new ArrayList<>();

    /**
     * The proxy records each service call as its method name plus its arguments, and no-argument
     * calls record just the name. With fail set, the proxy throws RemoteException instead.
     */
    LogWriter writer(boolean fail) {
        return new LogWriter((LogWriter.Service) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {LogWriter.Service.class}, (p, m, args) -> {
            if (fail)
                throw new RemoteException();
            calls.add(m.getName() + (args == null ? "" : Arrays.deepToString(args)));
            return null;
        }));
    }

    @Test
    public void logEventSendsStateCodeAndIds() {
        FlagStore.strings.clear();
        FlagStore.strings.add("4");
        new EventLogger(writer(false), true).logEvent(() -> 5);
        // The single flag string "4" gives the ids array [4], and the supplier gives event code 5;
        // the calls must come in this order, ending with log.
        assertEquals(List.of("setPayload[[10, 0, 18, 0]]", "setMode[0]", "setEventCode[5]", "setIds[[4]]", "log"), calls);
    }

    @Test
    public void parseIdsDropsMalformedTokens() {
        FlagStore.strings.clear();
        FlagStore.strings.addAll(List.of("1,,x,3", "7"));
        // Empty and non-numeric tokens are dropped, and the ids of all the strings are joined in
        // order, so "1,,x,3" and "7" give 1, 3, 7.
        assertArrayEquals(new int[] {1, 3, 7}, EventLogger.parseIds());
    }

    @Test
    public void disabledSendsNothingAndRemoteFailureIsSwallowed() {
        // A disabled logger makes no service calls, and the RemoteException from the failing
        // service is not thrown to the caller, so calls stays empty.
        new EventLogger(writer(false), false).logEvent(() -> 5);
        new EventLogger(writer(true), true).logEvent(() -> 5);
        assertEquals(List.of(), calls);
    }
}
