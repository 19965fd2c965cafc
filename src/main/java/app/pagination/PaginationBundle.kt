/*
 * Holds one paginated list's state: the accumulated items, the next page URL, related feed links,
 * metadata and an ad banner, with helpers to check for and resolve the next page.
 */
package app.pagination

import classifieds.yalla.ads.data.model.AdFeedBannerDTO
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import classifieds.yalla.shared.data.model.PaginationRelatedFeedLinks
import common.model.Identifiable

data class PaginationBundle constructor(
    val data: MutableList<Identifiable> = ArrayList(),
    val nextPageUrl: String? = null,
    val appendDataSize: Int = 0,
    val hasMore: Boolean = false,
    val meta: PaginationMeta? = null,
    val links: PaginationLinks? = null,
    val relatedFeedLinks: PaginationRelatedFeedLinks? = null,
    val adBanner: AdFeedBannerDTO? = null
) {

    /**
     * True when either the own URL or the related feed's next href is non-null, so an empty own
     * URL still counts here.
     */
    fun hasNextPage(): Boolean = this.nextPageUrl != null || this.relatedFeedLinks?.next?.href != null

    // An empty own URL falls back to the related feed's next link.
    fun resolveNextPageUrl(): String? {
        // For example, nextPageUrl "" with a related next href "b" returns "b", and null with no
        // related links returns null.
        return nextPageUrl
            ?.takeIf { it.isNotEmpty() }
            ?: relatedFeedLinks?.next?.href
    }

    /**
     * Logs the item count rather than the items to keep the output short.
     */
    override fun toString(): String {
        return "PaginationBundle(data=${this.data.size}, nextPageUrl=${this.nextPageUrl}, appendDataSize=${this.appendDataSize})";
    }
}
