/*
 * Extends Y_2 and ReadableByteChannel with a read-side API: fixed-size reads of bytes, shorts,
 * ints and longs, reads of a given byte count into arrays, strings or ByteString, a charset-based
 * string read, request and skip by count, an InputStream view and a peek returning another g_2.
 * Many of these methods declare EOFException, which reports that input ended before the requested
 * data was available.
 */
package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface g_2 extends Y_2, ReadableByteChannel {
    String A(long byteCount) throws EOFException;

    long B0(W_2 sink);

    long E0() throws EOFException;

    InputStream F0();

    int G0(N_2 options);

    boolean H(long offset, ByteString bytes);

    String M() throws EOFException;

    byte[] O(long byteCount);

    short Q() throws EOFException;

    long R() throws EOFException;

    void T(long byteCount);

    String Y(long byteCount);

    ByteString Z(long byteCount);

    byte[] f0();

    e_2 g();

    boolean g0();

    long j0() throws EOFException;

    e_2 m();

    g_2 peek();

    String q0(Charset charset);

    byte readByte();

    void readFully(byte[] sink) throws EOFException;

    int readInt();

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    boolean request(long byteCount);

    void skip(long byteCount) throws EOFException;

    ByteString t0();

    long u(ByteString bytes);

    int v0();

    void w(e_2 sink, long byteCount) throws EOFException;

    long x(ByteString targetBytes);

    String x0();
}
