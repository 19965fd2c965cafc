package businessprofile

interface BusinessProfilesCounter {

    /**
     * Suspending. refresh defaults to false, which may return a cached count.
     */
    suspend fun getBusinessProfilesCount(refresh: Boolean = false): Long
}
