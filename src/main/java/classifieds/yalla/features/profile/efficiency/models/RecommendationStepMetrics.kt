/*
 * Holds a group of metrics read from JSON: optional info and title texts and a required list of
 * StepMetric values.
 */
package classifieds.yalla.features.profile.efficiency.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationStepMetrics(
    @Json(name = "info") val info: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "metrics") val metrics: List<StepMetric>
)
