/*
 * Turns FeedElementDelegate into a (FeedElementPromoFeedModel) -> Unit callback; every call
 * reports a see-all click for that promo feed through onPromoFeedsSeeAllClicked.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoFeedModel

class PromoFeedsSeeAllClickRef(private val `$delegate`: FeedElementDelegate): (FeedElementPromoFeedModel) -> Unit {
    override fun invoke(it: FeedElementPromoFeedModel) {
        `$delegate`.onPromoFeedsSeeAllClicked(it)
    }
}
