/*
 * Requests a free push-up for an ad by id, delegating directly to the API manager.
 */
package classifieds.yalla.features.ad

internal suspend fun AdOperations.pushUpMyAdFree(adId: Long) =
    apiManager.freePush(adId)
