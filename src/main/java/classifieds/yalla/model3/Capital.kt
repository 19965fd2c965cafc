/*
 * A geographic point with an optional longitude and latitude.
 */
package classifieds.yalla.model3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Capital(
    @Json(name = "lng") val lng: Double?,
    @Json(name = "lat") val lat: Double?
)
