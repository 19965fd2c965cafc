package businessprofile

interface CybeMexCounter {

    /**
     * Suspending. refresh defaults to false, which may return a cached count.
     */
    suspend fun getCybeMexCount(refresh: Boolean = false): Long
}
