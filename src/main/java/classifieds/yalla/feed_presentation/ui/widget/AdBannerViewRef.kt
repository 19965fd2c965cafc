/*
 * Turns a FeedElementDelegate into a three-argument callback for banner views, sending the banners
 * model, the viewed banner and its index to onAdBannerViewed.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate
import classifieds.yalla.promo_elements_presentation.model.FeedElementBannerModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementBannersModel

class AdBannerViewRef(private val `$delegate`: FeedElementDelegate): (FeedElementBannersModel, FeedElementBannerModel, Int) -> Unit {
    override fun invoke(data: FeedElementBannersModel, item: FeedElementBannerModel, index: Int) {
        // The arguments are passed unchanged, and index is not range-checked here.
        `$delegate`.onAdBannerViewed(data, item, index)
    }
}
