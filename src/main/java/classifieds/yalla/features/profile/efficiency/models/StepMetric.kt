/*
 * One labelled value for a recommendation step, whose color falls back to null when the JSON omits
 * it.
 */
package classifieds.yalla.features.profile.efficiency.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StepMetric(
    @Json(name = "title")
    val title: String,
    @Json(name = "value")
    val value: String,
    @Json(name = "color")
    val color: String? = null
)
