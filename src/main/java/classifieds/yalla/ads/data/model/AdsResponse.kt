/*
 * Wraps one page of ads decoded by Moshi, with its items, pagination links, related-feed links and
 * page metadata.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * These properties are nullable, so Moshi sets a missing key to null.
 */
@JsonClass(generateAdapter = true)
data class AdsResponse(
    @Json(name = "items")
    val items: List<AdDTO>?,
    @Json(name = "_links")
    val links: AdPaginationLinksDTO?,
    @Json(name = "_relatedFeed")
    val relatedFeedLinks: AdPaginationRelatedFeedLinksDTO?,
    @Json(name = "_meta")
    val meta: AdPaginationMetaDTO?
)
