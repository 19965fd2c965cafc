/*
 * Stores AutoCloseable resources by string key and closes them. Putting a resource under a key
 * that is already in use closes the value it replaces. After closeAll has run, put closes each
 * newly offered resource instead of storing it.
 */
package app.cache2

class CloseableCache {
    @Volatile
    private var closed = false
    private val keyed: MutableMap<String, AutoCloseable> = LinkedHashMap()
    private val unkeyed: MutableSet<AutoCloseable> = LinkedHashSet()
    private val lock = Object()

    private fun closeQuietly(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun put(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }

        var previous: AutoCloseable? = null
        previous = synchronized(lock) {
            // Checks closed again under the lock, so a put that races closeAll closes its own
            // resource rather than storing it after the sweep. Otherwise this yields the replaced
            // value, or null, and that value is closed outside the lock.
            if (closed) closeable else this.keyed.put(key, closeable)
        }
        closeQuietly(previous)
    }

    fun closeAll() {
        if (closed) return
        closed = true
        synchronized(lock) {
            for (closeable in keyed.values) {
                closeQuietly(closeable)
            }
            for (closeable in unkeyed) {
                closeQuietly(closeable)
            }
            unkeyed.clear()
        }
    }

    operator fun get(key: String): AutoCloseable? {
        synchronized(lock) {
            return keyed[key]
        }
    }
}
