/*
 * Describes a named paid option whose start and end values, as Long, may each be absent.
 */
package classifieds.yalla.model3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaidFeature(
    @Json(name = "name")
    val name: String,
    @Json(name = "end_date")
    val endDate: Long?,
    @Json(name = "start_date")
    val startDate: Long?
)
