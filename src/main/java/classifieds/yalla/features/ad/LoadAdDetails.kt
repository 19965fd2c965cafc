/*
 * Fetches raw ad details from apiManager, always passing true.
 */
package classifieds.yalla.features.ad

internal suspend fun AdOperations.loadAdDetails(id: Long) =
    apiManager.getAdDetails(id, true)
