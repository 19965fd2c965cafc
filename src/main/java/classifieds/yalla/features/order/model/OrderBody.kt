/*
 * Carries the order fields that are sent as JSON.
 */
package classifieds.yalla.features.order.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id and time_zone are required; first_name, last_name and mobile may be null.
 */
@JsonClass(generateAdapter = true)
data class OrderBody(
    @Json(name = "id") val id: String,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "mobile") val mobile: String?,
    @Json(name = "time_zone") val timeZone: String
)
