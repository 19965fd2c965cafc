/*
 * Request body wrapping a required list of LocationItemRequest entries under the JSON name
 * "locations".
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationRequest(
    @Json(name = "locations") val locations: List<LocationItemRequest>
)
