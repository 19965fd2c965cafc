/*
 * Loads the full ad with user status, using the ad's id, userId and isFreedom flag.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.model3.ad.FullAd

suspend fun AdOperations.fetchFullAd(adModel: AdModel): FullAd {
    return getAdDetailsWithUserStatus(adModel.id, adModel.userId, adModel.isFreedom)
}
