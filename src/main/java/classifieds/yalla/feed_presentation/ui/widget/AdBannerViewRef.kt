package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegate
import classifieds.yalla.promo_elements_presentation.model.BrisaLinBannerModel
import classifieds.yalla.promo_elements_presentation.model.BrisaLinBannersModel

/**
 * View counterpart of AdBannerClickRef, with the same arguments in the same order, routed to
 * onAdBannerViewed instead.
 */
class AdBannerViewRef(private val `$delegate`: BrisaLinDelegate): (BrisaLinBannersModel, BrisaLinBannerModel, Int) -> Unit {
    override fun invoke(data: BrisaLinBannersModel, item: BrisaLinBannerModel, index: Int) {
        `$delegate`.onAdBannerViewed(data, item, index)
    }
}
