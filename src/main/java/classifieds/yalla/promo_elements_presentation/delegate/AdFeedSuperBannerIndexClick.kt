/*
 * Pairs a promo button model with the index of the tapped chip.
 */
package classifieds.yalla.promo_elements_presentation.delegate

import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel

data class AdFeedSuperBannerIndexClick(override val data: FeedElementPromoButtonModel, val index: Int) :
    FeedElementDelegateListener
