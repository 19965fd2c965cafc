/*
 * Moshi model of one recommendation entry with its texts, a minimum count and button visibility;
 * every field defaults to null.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class AdRecommendationDTO(
    @Json(name = "kind") val kind: String? = null,
    @Json(name = "min_count") val minCount: Int? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subTitle: String? = null,
    @Json(name = "completeText") val completeText: String? = null,
    @Json(name = "action_button_visible") val actionButtonVisible: Boolean? = null
)
