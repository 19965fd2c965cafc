/*
 * Holds one page of feed ads parsed from JSON: the ad items, pagination links, and optional
 * related-feed links, pagination metadata and feed banner.
 */
package classifieds.yalla.model3.ad

import androidx.annotation.Keep
import classifieds.yalla.ads.data.model.AdFeedBannerDTO
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import classifieds.yalla.shared.data.model.PaginationRelatedFeedLinks
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only items and links are non-null, so any of the other three keys may be missing from the
 * payload.
 */
@JsonClass(generateAdapter = true)
@Keep
data class FeedAds(
    @Json(name = "items")
    val items: List<FeedAd>,
    @Json(name = "_links")
    val links: PaginationLinks,
    @Json(name = "_relatedFeed")
    val relatedFeedLinks: PaginationRelatedFeedLinks?,
    @Json(name = "_meta")
    val meta: PaginationMeta?,
    @Json(name = "feed_banner")
    val feedBanner: AdFeedBannerDTO?,
)
