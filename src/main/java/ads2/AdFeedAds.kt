/*
 * Immutable page of feed ads together with their PaginationLinks.
 */
package ads2

import classifieds.yalla.ads.data.model.AdFeedBannerDTO
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import classifieds.yalla.shared.data.model.PaginationRelatedFeedLinks

/**
 * The related-feed links, meta, banner and payload may each be null, but items, links and title
 * must always be supplied; value equality compares every field, including the whole items list.
 */
data class AdFeedAds(
    val items: List<Ad>,
    val links: PaginationLinks,
    val relatedFeedLinks: PaginationRelatedFeedLinks?,
    val meta: PaginationMeta?,
    val feedBanner: AdFeedBannerDTO?,
    val payload: AdPayload?,
    val title: String
)
