/*
 * Describes one recommendation step as read from JSON: a required numeric stepId, optional text
 * fields, and required lists of Recommendation and RecommendationStepMetrics. The nullability of
 * these fields decides which keys the generated adapter insists on.
 */
package classifieds.yalla.features.profile.efficiency.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationStep(
    @Json(name = "stepId") val stepId: Long,
    @Json(name = "stepNumber") val stepNumber: String?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "recommendationHeader") val recommendationHeader: String?,
    @Json(name = "recommendations") val recommendations: List<Recommendation>,
    @Json(name = "metrics") val metrics: List<RecommendationStepMetrics>
)
