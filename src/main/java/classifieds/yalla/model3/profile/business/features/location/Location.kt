/*
 * Holds one place: a text address plus latitude and longitude, read from the JSON keys address,
 * lat and lng.
 */
package classifieds.yalla.model3.profile.business.features.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "address") val address: String,
    @Json(name = "lat") val lat: Double,
    @Json(name = "lng") val lng: Double
)
