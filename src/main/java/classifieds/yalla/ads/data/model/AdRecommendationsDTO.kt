/*
 * Moshi model of a recommendations block: background colour and left icon in normal and completed
 * variants, plus the listed AdRecommendationDTO items.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class AdRecommendationsDTO(
    @Json(name = "background_color") val bgColor: String? = null,
    @Json(name = "background_color_completed") val bgColorCompleted: String? = null,
    @Json(name = "left_icon") val leftIcon: String? = null,
    @Json(name = "left_icon_completed") val leftIconCompleted: String? = null,
    @Json(name = "items") val items: List<AdRecommendationDTO>? = null
)
