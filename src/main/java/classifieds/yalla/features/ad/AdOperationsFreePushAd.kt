/*
 * Suspending extension handing the ad id to apiManager's freePush and returning its result
 * unchanged.
 */
package classifieds.yalla.features.ad

internal suspend fun AdOperations.freePushAd(adId: Long) = apiManager.freePush(adId)
