/*
 * Holds the title and subtitle of an analytics response. The subtitle key is the camelCase
 * subTitle, unlike the snake_case keys used by the ad DTOs.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class EfficiencyAnalyticsMetaDTO(

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "subTitle")
    val subTitle: String? = null
)
