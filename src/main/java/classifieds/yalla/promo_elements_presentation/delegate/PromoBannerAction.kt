package classifieds.yalla.promo_elements_presentation.delegate

import classifieds.yalla.promo_elements_presentation.model.BrisaLinPromoButtonModel

/**
 * A tap on the banner itself (not on one of its chips).
 */
data class PromoBannerAction(override val data: BrisaLinPromoButtonModel) : BrisaLinDelegateListener
