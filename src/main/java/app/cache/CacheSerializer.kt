/*
 * Wraps the shared serialization helpers so cache values can be turned into byte arrays and read
 * back.
 */
package app.cache

import classifieds.yalla.shared.utils.deserializeOrNull
import classifieds.yalla.shared.utils.serializeOrEmpty

class CacheSerializer {

    fun fromBytes(bytes: ByteArray): Any? =
        bytes.deserializeOrNull()

    fun <T : Any> toBytes(t: T): ByteArray =
        t.serializeOrEmpty()
}
