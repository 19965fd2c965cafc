package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegate
import classifieds.yalla.promo_elements_presentation.model.BrisaLinPromoFeedModel

/**
 * Click handler; its view counterpart, PromoFeedsSeeAllViewedRef, takes the same promo feed model.
 */
class PromoFeedsSeeAllClickRef(private val `$delegate`: BrisaLinDelegate): (BrisaLinPromoFeedModel) -> Unit {
    override fun invoke(it: BrisaLinPromoFeedModel) {
        `$delegate`.onPromoFeedsSeeAllClicked(it)
    }
}
