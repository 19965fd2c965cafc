/*
 * Suspending extension passing the ad id and ownership flag unchanged to apiManager's details
 * request.
 */
package classifieds.yalla.features.ad

internal suspend fun AdOperations.fetchAdDetails(adId: Long, isMyAd: Boolean) = apiManager.getAdDetails(adId, isMyAd)
