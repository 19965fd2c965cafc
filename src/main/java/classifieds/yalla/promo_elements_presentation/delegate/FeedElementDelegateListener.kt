package classifieds.yalla.promo_elements_presentation.delegate

import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel

/**
 * Types the value passed to setListener; it carries the banner model the click came from.
 */
interface FeedElementDelegateListener {
    val data: FeedElementPromoButtonModel
}
