/*
 * Holds a location filter parsed from JSON: optional coordinates, place name and city id, plus a
 * radius that defaults to 0 when absent.
 */
package classifieds.yalla.filter.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterLocationDTO(

    @Json(name = "lat")
    val lat: Double? = null,

    @Json(name = "lng")
    val lng: Double? = null,

    @Json(name = "locationName")
    val locationName: String? = null,

    @Json(name = "radius")
    val radius: Int = 0,

    @Json(name = "city_id")
    val cityId: Long? = null

)
