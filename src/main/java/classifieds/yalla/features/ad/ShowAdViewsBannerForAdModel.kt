/*
 * Returns the views-banner operations' decision for the given ad model unchanged.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.features.feed.AdModel

suspend fun AdOperations.showAdViewsBannerForAdModel(adModel: AdModel): Boolean {
    return adViesBannerOperations.showAdViewsBanner(adModel)
}
