/*
 * One recommendation item. Its JSON key button holds a list of DeeplinkActionButton objects, read
 * into actionButtons, next to color, description and an isReady flag, all of which are null when
 * missing.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import classifieds.yalla.deeplink.data.model.DeeplinkActionButton
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class EfficiencyRecommendationDTO(

    @Json(name = "button")
    val actionButtons: List<DeeplinkActionButton>? = null,

    @Json(name = "color")
    val color: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "isReady")
    val isReady: Boolean? = null
)
