/*
 * Fetches one's own ad details by id through apiManager.
 */
package classifieds.yalla.features.ad

internal suspend fun AdOperations.loadMyAdDetails(adId: Long) =
    apiManager.getMyAdDetails(adId)
