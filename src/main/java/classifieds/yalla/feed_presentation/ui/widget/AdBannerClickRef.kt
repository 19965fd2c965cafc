package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegate
import classifieds.yalla.promo_elements_presentation.model.BrisaLinBannerModel
import classifieds.yalla.promo_elements_presentation.model.BrisaLinBannersModel

/**
 * Forwards banner clicks to the delegate unchanged; idx is passed through as given, with no bounds
 * check here.
 */
class AdBannerClickRef(private val `$delegate`: BrisaLinDelegate): (BrisaLinBannersModel, BrisaLinBannerModel, Int) -> Unit {
    override fun invoke(banners: BrisaLinBannersModel, banner: BrisaLinBannerModel, idx: Int) {
        `$delegate`.onAdBannerClicked(banners, banner, idx)
    }
}
