/*
 * Holds a feed banner's title, image, description and list of buttons, each read as an
 * AdFeedBannerButtonDTO. Every field defaults to null.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AdFeedBannerDTO(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "buttons")
    val buttons: List<AdFeedBannerButtonDTO>? = null
)
