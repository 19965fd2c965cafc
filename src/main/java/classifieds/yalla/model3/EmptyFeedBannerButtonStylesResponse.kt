/*
 * Carries the style of an empty-feed banner button, with a nullable button type.
 */
package classifieds.yalla.model3

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class EmptyFeedBannerButtonStylesResponse(
        @Json(name = "buttonType") val buttonType: String? = null
)
