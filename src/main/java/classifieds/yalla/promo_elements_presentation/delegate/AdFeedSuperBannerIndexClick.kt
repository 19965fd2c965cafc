package classifieds.yalla.promo_elements_presentation.delegate

import classifieds.yalla.promo_elements_presentation.model.BrisaLinPromoButtonModel

/**
 * index must lie within the button's Chips list, or handling it throws.
 */
data class AdFeedSuperBannerIndexClick(override val data: BrisaLinPromoButtonModel, val index: Int) :
    BrisaLinDelegateListener
