/*
 * Holds a banner button's style, given in JSON as a single buttonType string.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AdFeedBannerButtonStylesDTO(
    @Json(name = "buttonType")
    val buttonType: String? = null
)
