/*
 * Binds indexed parameters of a closeable SQL program to strings, longs, blobs, doubles or null.
 */
package database;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {
    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindNull(int index);
}
