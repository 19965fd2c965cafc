/*
 * Marks one ad deactivated in adsStorage, looking it up by id.
 */
package classifieds.yalla.features.ad

internal suspend fun AdOperations.deactivateAd(adId: Long) {
    adsStorage.deactivate(adId)
}
