/*
 * Carries the appearance fields type, color, drawPriority, label and legend of an analytics
 * response. Each JSON key equals its property name, so drawPriority is read in camelCase.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class EfficiencyAnalyticsAppearanceDTO(

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "color")
    val color: String? = null,

    @Json(name = "drawPriority")
    val drawPriority: Int? = null,

    @Json(name = "label")
    val label: String? = null,

    @Json(name = "legend")
    val legend: String? = null
)
