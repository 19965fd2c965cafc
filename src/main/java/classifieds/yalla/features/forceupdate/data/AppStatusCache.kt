/*
 * Holds a cached app status as JSON-mapped fields: the version code, the status integer and the
 * wall-clock millisecond time it was stored.
 */
package classifieds.yalla.features.forceupdate.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.concurrent.TimeUnit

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
     * True only for the same version code and a cache time within the last 8 hours; for example,
     * an entry stored 9 hours ago fails.
     */
    fun isValidFor(versionCode: Int): Boolean {
        return this.versionCode == versionCode &&
            cacheTime + TimeUnit.HOURS.toMillis(8) > System.currentTimeMillis() &&
            cacheTime <= System.currentTimeMillis() // Cache time should not be in future
    }
}
