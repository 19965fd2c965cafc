/*
 * Checks the banner decision for an ad model already built from loaded data.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.features.feed.AdModel

suspend fun AdOperations.showAdViewsBannerForBuiltAd(ad: AdModel): Boolean {
    return adViesBannerOperations.showAdViewsBanner(ad)
}
