/*
 * Holds an ad with its banner flag, a similar-ads sort order defaulting to "newest", and its cart
 * block.
 */
package classifieds.yalla.features.ad.page.buyer.models

import classifieds.yalla.features.feed.AdModel

data class AdPageState(
    val ad: AdModel,
    val showAdViewsBanner: Boolean,
    val similarSortType: String = "newest",
    val adToCartBlock: AdToCartBlock
)
