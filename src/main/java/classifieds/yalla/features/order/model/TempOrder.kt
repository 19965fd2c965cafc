/*
 * Holds an order's id, currency, optional mobile, address, first and last name, and a required
 * Box, mapped to snake_case JSON keys for Moshi's generated adapter.
 */
package classifieds.yalla.features.order.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TempOrder(
    @Json(name = "id") val id: String,
    @Json(name = "currency") val currency: String,
    @Json(name = "mobile") val mobile: String?,
    @Json(name = "address") val address: String?,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "box") val box: Box
)
