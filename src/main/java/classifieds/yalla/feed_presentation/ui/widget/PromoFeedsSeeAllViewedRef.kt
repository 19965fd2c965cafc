package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegate
import classifieds.yalla.promo_elements_presentation.model.BrisaLinPromoFeedModel

/**
 * View handler paired with PromoFeedsSeeAllClickRef; both forward the same promo feed model
 * unchanged.
 */
class PromoFeedsSeeAllViewedRef(private val `$delegate`: BrisaLinDelegate): (BrisaLinPromoFeedModel) -> Unit {
    override fun invoke(it: BrisaLinPromoFeedModel) {
        `$delegate`.onPromoFeedsSeeAllViewed(it)
    }
}
