/*
 * Asks the views-banner operations whether this ad should show the banner.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.features.feed.AdModel

suspend fun AdOperations.showAdViewsBannerForAd(ad: AdModel): Boolean {
    return adViesBannerOperations.showAdViewsBanner(ad)
}
