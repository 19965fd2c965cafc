/*
 * Converts objects to and from bytes with Java serialization. The OrEmpty and OrNull variants log
 * failures and return an empty array or null instead of throwing.
 */
package classifieds.yalla.shared.utils

import app.logging.AppLogger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@Throws(IOException::class, ClassNotFoundException::class)
fun ByteArray.deserialize(): Any {
    return ObjectInputStream(ByteArrayInputStream(this)).use { ois ->
        ois.readObject()
    }
}

@Throws(IOException::class)
fun Any.serialize(): ByteArray {
    val bos = ByteArrayOutputStream()
    val out = ObjectOutputStream(bos)
    try {
        out.writeObject(this)
        out.flush()
        // Flushed before reading the buffer so data still held by the object stream reaches it.
        return bos.toByteArray()
    } finally {
        // Failures while closing are ignored.
        try {
            out.close()
        } catch (e: IOException) {
        }
        try {
            bos.close()
        } catch (e: IOException) {
        }
    }
}

fun Any.serializeOrEmpty(): ByteArray {
    return try {
        serialize()
    } catch (e: IOException) {
        AppLogger.logThrowable(e)
        // A non-Serializable object fails with NotSerializableException. The empty array it yields
        // makes deserializeOrNull return null, because the stream header is missing.
        ByteArray(0)
    }
}

fun ByteArray.deserializeOrNull(): Any? {
    return try {
        deserialize()
    } catch (e: IOException) {
        AppLogger.logThrowable(e)
        null
    } catch (e: ClassNotFoundException) {
        AppLogger.logThrowable(e)
        null
    }
}
