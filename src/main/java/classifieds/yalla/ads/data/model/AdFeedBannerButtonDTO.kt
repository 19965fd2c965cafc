/*
 * Describes one feed banner button: its text, image, description, style and the deep-link action
 * it carries.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import classifieds.yalla.deeplink.data.model.DeepLinkAction
import com.squareup.moshi.Json

/**
 * The JSON key "text" fills title, and every field defaults to null when its key is absent.
 */
@Keep
data class AdFeedBannerButtonDTO(
    @Json(name = "text")
    val title: String? = null,
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "styles")
    val styles: AdFeedBannerButtonStylesDTO? = null,
    @Json(name = "button_action")
    val buttonAction: DeepLinkAction? = null
)
