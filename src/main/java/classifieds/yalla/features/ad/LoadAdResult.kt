/*
 * Loads an ad's details with its owner's status, passing false.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.features.feed.AdModel

internal suspend fun AdOperations.loadAdResult(adModel: AdModel) =
    getAdDetailsWithUserStatus(adModel.id, adModel.userId, false)
