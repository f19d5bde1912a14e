/*
 * Writes a byte array to an output stream as a length-prefixed block, then closes the stream. A
 * write failure is reported through m30 with a fixed tag, and close failures are ignored.
 */
package c.c.b.a.g;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import c.c.b.a.c.m.v0;

public final class p implements Runnable {
    public OutputStream b;
    public byte[] c_4;

    public p(OutputStream outputStream, byte[] data) {
        this.b = outputStream;
        this.c_4 = data;
    }

    @Override
    public final void run() {
        DataOutputStream dataOutputStream = null;
        try {
            dataOutputStream = new DataOutputStream(this.b);
            // The length goes first as a 4-byte big-endian int, so 3 bytes of data produce 7 bytes
            // in total: 00 00 00 03 followed by the data.
            dataOutputStream.writeInt(this.c_4.length);
            dataOutputStream.write(this.c_4);
        } catch (IOException e) {
            l3 reporter = v0.h();
            m30.e(reporter.j, reporter.k).a(e, "LargeParcelTeleporter.pipeData.1");
        } finally {
            // Closes the wrapping stream when it was created, else the raw output
            Closeable closeable = dataOutputStream != null ? dataOutputStream : this.b;
            if (closeable != null) {
                try {
                    // Closing the DataOutputStream also closes b beneath it.
                    closeable.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
