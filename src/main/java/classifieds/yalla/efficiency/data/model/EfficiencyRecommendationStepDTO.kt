/*
 * Describes one recommendation step with an id, number, icon, title, description and header,
 * followed by its recommendations and its metrics list.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * stepId is numeric while stepNumber is a String, so the step number is kept exactly as the server
 * sends it.
 */
@JsonClass(generateAdapter = true)
@Keep
class EfficiencyRecommendationStepDTO(

    @Json(name = "stepId")
    val stepId: Long? = null,

    @Json(name = "stepNumber")
    val stepNumber: String? = null,

    @Json(name = "icon")
    val icon: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "recommendationHeader")
    val recommendationHeader: String? = null,

    @Json(name = "recommendations")
    val recommendations: List<EfficiencyRecommendationDTO>? = null,

    @Json(name = "metrics")
    val metrics: List<EfficiencyRecommendationStepMetricsDTO>? = null
)
