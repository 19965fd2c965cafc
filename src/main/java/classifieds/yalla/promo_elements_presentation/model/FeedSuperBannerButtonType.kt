/*
 * Models the four kinds of button a feed super banner can carry; because the interface is sealed,
 * a when over them can be exhaustive without an else branch.
 */
package classifieds.yalla.promo_elements_presentation.model

import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.filter_presentation.model.FilterModel

sealed interface FeedSuperBannerButtonType {
    data class Button(
        val text: String,
        val feed: String,
        val type: Any,
        val filter: FilterModel,
        val searchKey: Int,
        val image: String,
        val deepLink: DeepLink
    ) : FeedSuperBannerButtonType

    data class Empty(
        private val feed: String,
        val filter: FilterModel,
    ) : FeedSuperBannerButtonType

    data class Chips(
        val feed: String,
        val filter: FilterModel,
        val chips: List<AdFeedSuperBannerChipsButtonModel>
    ) : FeedSuperBannerButtonType

    data class Link(val deepLink: DeepLink) : FeedSuperBannerButtonType
}
