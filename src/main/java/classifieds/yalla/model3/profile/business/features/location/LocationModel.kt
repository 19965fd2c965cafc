/*
 * Holds the list of Location entries under the JSON key locations, and nothing here forbids an
 * empty list.
 */
package classifieds.yalla.model3.profile.business.features.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationModel(@Json(name = "locations") val locations: List<Location>)
