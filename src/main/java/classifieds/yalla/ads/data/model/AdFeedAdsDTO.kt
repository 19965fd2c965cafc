/*
 * Carries one page of an ad feed read from JSON: the ads, paging links and meta, related-feed
 * links, an optional banner, a payload and a title.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import classifieds.yalla.shared.data.model.PaginationRelatedFeedLinks
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only links has a non-nullable type, so the generated adapter rejects a response whose "_links"
 * object is missing or null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AdFeedAdsDTO(
    @Json(name = "items")
    val items: List<AdDTO>? = null,
    @Json(name = "_links")
    val links: PaginationLinks,
    @Json(name = "_relatedFeed")
    val relatedFeedLinks: PaginationRelatedFeedLinks?,
    @Json(name = "_meta")
    val meta: PaginationMeta?,
    @Json(name = "feed_banner")
    val feedBanner: AdFeedBannerDTO?,
    @Json(name = "payload")
    val payload: AdPayloadDTO?,
    @Json(name = "title")
    val title: String?
)
