/*
 * Passes an ad id and its ownership flag unchanged to the API manager's details request.
 */
package classifieds.yalla.features.ad

internal suspend fun AdOperations.loadAdDetails(adId: Long, isMyAd: Boolean) = apiManager.getAdDetails(adId, isMyAd)
