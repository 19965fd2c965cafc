package classifieds.yalla.promo_elements_presentation.delegate

import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel

/**
 * A tap on the banner itself (not on one of its chips).
 */
data class PromoBannerAction(override val data: FeedElementPromoButtonModel) : FeedElementDelegateListener
