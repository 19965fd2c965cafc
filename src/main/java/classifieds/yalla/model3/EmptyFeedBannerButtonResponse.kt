/*
 * Holds one button of the empty-feed banner as parsed from JSON; every field is optional and
 * defaults to null, and the JSON key "text" fills title.
 */
package classifieds.yalla.model3

import androidx.annotation.Keep
import classifieds.yalla.features.messenger.data.api.responses.DeepLinkAction
import com.squareup.moshi.Json

@Keep
data class EmptyFeedBannerButtonResponse(
        @Json(name = "text") val title: String? = null,
        @Json(name = "image") val image: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "styles") val styles: EmptyFeedBannerButtonStylesResponse? = null,
        @Json(name = "button_action") val buttonAction: DeepLinkAction? = null
)
