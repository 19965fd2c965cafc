package io

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Copies this stream to the given output stream, returning the number of bytes copied.
 * @param out the output stream to write copied content to.
 *
 * @param bufferSize The expected size of the copy buffer.
 * @return Total count of copied bytes.
 *
 */
@Throws(IOException::class)
public fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    // Long, so totals past Int.MAX_VALUE bytes do not overflow.
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

/**
 * Reads this stream completely into a byte array.
 *
 * It is not recommended to read huge files into a byte array to avoid OutOfMemoryError
 */
@Throws(IOException::class)
public fun InputStream.readBytes(): ByteArray {
    // available() is only an estimate. It sets the starting capacity, never the result, and the
    // buffer grows as needed.
    val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, this.available()))
    copyTo(buffer)
    return buffer.toByteArray()
}
