/*
 * A campaign link with an ad id, whose AdModel may be attached afterwards through copyWithAdModel.
 */
package classifieds.yalla.features.splash.link

import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.features.feed.AdModel

interface AdViewCampaignLink : Link {
    val adId: Long

    val adModel: AdModel?
    fun copyWithAdModel(adModel: AdModel): AdViewCampaignLink
}
