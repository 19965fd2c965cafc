/*
 * Closeable, flushable contract in which close, unlike flush, declares no IOException; write takes
 * an e_2 and a byte count.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface W_2 extends Closeable, Flushable {
    void write(e_2 source, long byteCount);

    @Override
    void close();

    @Override
    void flush() throws IOException;

    Z_2 timeout();
}
