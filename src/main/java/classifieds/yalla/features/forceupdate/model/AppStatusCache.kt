/*
 * Holds a cached app status together with the version code and the moment it was cached, and
 * decides whether that cache still applies.
 */
package classifieds.yalla.features.forceupdate.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.lang.System.currentTimeMillis

@JsonClass(generateAdapter = true)
data class AppStatusCache(
    @Json(name = "version_code")
    val versionCode: Int,
    @Json(name = "status")
    val status: Int,
    @Json(name = "cache_time")
    val cacheTime: Long
) {

    companion object

    /**
     * Example: cached at time t for the running version, it stays valid until t + 28,800,000 ms;
     * any other version code invalidates it at once.
     */
    fun isValidFor(currentVersionCode: Int): Boolean {
        val timeout = 8 * 60 * 60 * 1000 // 8 hours
        return versionCode == currentVersionCode
                && cacheTime + timeout > currentTimeMillis()
                && cacheTime <= currentTimeMillis() // reject cache times in the future
    }
}
