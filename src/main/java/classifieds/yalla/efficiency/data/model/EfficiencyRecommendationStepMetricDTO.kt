/*
 * Holds one metric of a recommendation step as a title, value and color. The value is a String, so
 * it is stored as sent and not parsed as a number.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class EfficiencyRecommendationStepMetricDTO(

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "value")
    val value: String? = null,

    @Json(name = "color")
    val color: String? = null
)
