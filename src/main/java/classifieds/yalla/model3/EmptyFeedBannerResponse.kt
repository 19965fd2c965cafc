/*
 * Holds the empty-feed banner parsed from JSON: a title, image, description and optional button
 * list, each defaulting to null when absent.
 */
package classifieds.yalla.model3

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class EmptyFeedBannerResponse(
        @Json(name = "title") val title: String? = null,
        @Json(name = "image") val image: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "buttons") val buttons: List<EmptyFeedBannerButtonResponse>? = null
)
