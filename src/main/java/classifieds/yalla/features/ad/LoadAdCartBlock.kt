/*
 * Returns an ad's cart block state, taken from getCartBlockState.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.features.feed.AdModel

internal suspend fun AdOperations.loadAdCartBlock(ad: AdModel) =
    getCartBlockState(ad)
