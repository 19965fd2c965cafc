package app.user.query

/**
 * Country answers the profile screen reads. Each load method is suspending; getTitle is a plain
 * synchronous call.
 */
interface ProfileScreenSource {
    suspend fun loadAll(): Boolean

    suspend fun loadBanners(): Boolean

    suspend fun loadFeatures(): Boolean

    suspend fun loadOffers(): Boolean

    suspend fun loadSettings(): Boolean

    suspend fun loadStatus(): Boolean

    fun getTitle(): String?
}
