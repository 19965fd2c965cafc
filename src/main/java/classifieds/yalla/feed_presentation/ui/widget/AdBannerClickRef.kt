/*
 * Turns a FeedElementDelegate into a three-argument callback, so clicking an ad banner can be
 * handed around as a plain function value; the banners model, the clicked banner and its index all
 * go to onAdBannerClicked.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate
import classifieds.yalla.promo_elements_presentation.model.FeedElementBannerModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementBannersModel

class AdBannerClickRef(private val `$delegate`: FeedElementDelegate): (FeedElementBannersModel, FeedElementBannerModel, Int) -> Unit {
    override fun invoke(banners: FeedElementBannersModel, banner: FeedElementBannerModel, idx: Int) {
        // The arguments are passed in the same order, and idx is not checked here.
        `$delegate`.onAdBannerClicked(banners, banner, idx)
    }
}
