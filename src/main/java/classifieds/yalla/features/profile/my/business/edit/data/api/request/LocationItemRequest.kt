/*
 * Request body holding an optional address and required longitude and latitude, serialized by
 * LocationItemRequestJsonAdapter.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationItemRequest(
    @Json(name = "address")  val address: String?,
    @Json(name = "lng")  val lng: Double,
    @Json(name = "lat")  val lat: Double
)
