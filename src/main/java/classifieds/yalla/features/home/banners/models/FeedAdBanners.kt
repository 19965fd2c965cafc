/*
 * Wraps the list of feed banners found under the items key of a JSON object.
 */
package classifieds.yalla.features.home.banners.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedAdBanners(
        @Json(name = "items")
        val items: List<FeedAdBanner>
)
