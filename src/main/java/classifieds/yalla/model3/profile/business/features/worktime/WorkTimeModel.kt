/*
 * Wraps the list of WorkDay entries carried under the JSON key "workDays".
 */
package classifieds.yalla.model3.profile.business.features.worktime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkTimeModel(
        @Json(name = "workDays") val workDays: List<WorkDay>
)
