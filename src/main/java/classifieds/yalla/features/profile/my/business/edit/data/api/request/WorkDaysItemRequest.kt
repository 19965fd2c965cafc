/*
 * Holds one working-day entry for the request body: a numeric day plus from and to strings,
 * serialized by Moshi.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkDaysItemRequest(
    @Json(name = "from") val from: String,
    @Json(name = "to") val to: String,
    @Json(name = "day") val day: Int
)
