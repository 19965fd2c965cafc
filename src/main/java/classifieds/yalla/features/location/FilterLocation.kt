/*
 * Holds an optional location filter: a point, a place name, a search radius that defaults to 0,
 * and a city id.
 */
package classifieds.yalla.features.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterLocation(
    @Json(name = "lat") val lat: Double? = null,
    @Json(name = "lng") val lng: Double? = null,
    @Json(name = "locationName") val locationName: String? = null,
    @Json(name = "radius") val radius: Int = 0,
    @Json(name = "city_id") val cityId: Long? = null
)
