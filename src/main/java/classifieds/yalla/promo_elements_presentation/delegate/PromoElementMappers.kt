/*
 * Extension builders that wrap a promo button model into the two click events
 * PromoActionHandlerImpl dispatches on.
 */
package classifieds.yalla.promo_elements_presentation.delegate

import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel

internal fun FeedElementPromoButtonModel.toPromoBannerAction() = PromoBannerAction(this)

internal fun FeedElementPromoButtonModel.toAdFeedSuperBannerIndexClick(index: Int) =
    AdFeedSuperBannerIndexClick(this, index)
