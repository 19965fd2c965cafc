/*
 * Latitude and longitude pair that Moshi reads and writes under the JSON keys lat and lng.
 */
package classifieds.yalla.features.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostingLocation(
    @Json(name = "lat")
    val lat: Double,
    @Json(name = "lng")
    val lng: Double
)
