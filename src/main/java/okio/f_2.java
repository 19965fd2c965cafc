/*
 * Extends W_2 and WritableByteChannel with writers for strings, string ranges, byte arrays,
 * ByteString and int or long values. Most of them return an f_2, which allows chained calls, while
 * L takes a Y_2 and returns a long.
 */
package okio;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface f_2 extends W_2, WritableByteChannel {
    OutputStream D0();

    f_2 G(String string);

    f_2 K(String string, int beginIndex, int endIndex);

    long L(Y_2 source);

    f_2 P(byte[] source);

    f_2 V(long value);

    f_2 c0(int value);

    @Override
    void flush() throws IOException;

    e_2 g();

    f_2 h0(int value);

    f_2 o();

    f_2 r(int value);

    f_2 r0(byte[] source, int offset, int byteCount);

    f_2 s0(long value);

    f_2 y();

    f_2 y0(ByteString byteString);
}
