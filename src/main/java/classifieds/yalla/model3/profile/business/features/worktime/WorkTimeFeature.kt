/*
 * Wraps the WorkTimeModel found under the JSON key "model".
 */
package classifieds.yalla.model3.profile.business.features.worktime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkTimeFeature(
        @Json(name = "model") val model: WorkTimeModel
)
