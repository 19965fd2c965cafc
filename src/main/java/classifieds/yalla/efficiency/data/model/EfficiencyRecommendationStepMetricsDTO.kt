/*
 * Moshi model for a recommendation step's metrics block.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Fields default to null, so absent keys parse without error.
 */
@JsonClass(generateAdapter = true)
@Keep
class EfficiencyRecommendationStepMetricsDTO(
    @Json(name = "info") val info: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "metrics") val metrics: List<EfficiencyRecommendationStepMetricDTO>? = null,
)
