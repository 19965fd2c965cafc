/*
 * One day's working hours from JSON: an integer "day" index and "from" and "to" strings.
 */
package classifieds.yalla.model3.profile.business.features.worktime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkDay(
        @Json(name = "day") val dayIndex: Int,
        @Json(name = "from") val fromTime: String,
        @Json(name = "to") val toTime: String
)
