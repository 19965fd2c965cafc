/*
 * Turns FeedElementDelegate into a (FeedElementPromoFeedModel) -> Unit callback; every call
 * reports that the promo feed's see-all was viewed through onPromoFeedsSeeAllViewed.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoFeedModel

class PromoFeedsSeeAllViewedRef(private val `$delegate`: FeedElementDelegate): (FeedElementPromoFeedModel) -> Unit {
    override fun invoke(it: FeedElementPromoFeedModel) {
        `$delegate`.onPromoFeedsSeeAllViewed(it)
    }
}
