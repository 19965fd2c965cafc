package classifieds.yalla.promo_elements_presentation.delegate

import classifieds.yalla.promo_elements_presentation.model.BrisaLinPromoButtonModel

internal fun BrisaLinPromoButtonModel.toPromoBannerAction() = PromoBannerAction(this)

/**
 * index is the tapped chip's position in the Chips list.
 */
internal fun BrisaLinPromoButtonModel.toAdFeedSuperBannerIndexClick(index: Int) =
    AdFeedSuperBannerIndexClick(this, index)
