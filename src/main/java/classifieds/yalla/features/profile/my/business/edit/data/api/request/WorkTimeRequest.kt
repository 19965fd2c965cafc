/*
 * Wraps the list of working-day entries sent under the work_days key of the request body.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkTimeRequest(
    @Json(name = "work_days") val workDays: List<WorkDaysItemRequest>
)
