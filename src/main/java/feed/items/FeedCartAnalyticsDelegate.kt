package feed.items

import classifieds.yalla.ads_presentation.model.AdModel

/** Analytics of the cart feed screens. */
interface FeedCartAnalyticsDelegate {
    /** The screen reported as previousScreen on later events. */
    fun setScreenName(screen: String)

    fun trackAddToCartClick(ad: AdModel)

    fun trackDeleteClick(ad: AdModel)
}
