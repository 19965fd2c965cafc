package classifieds.yalla.features.ad

import classifieds.yalla.features.feed.AdModel

/**
 * Same call as loadAdCartBlock; the whole model goes to getCartBlockState.
 */
internal suspend fun AdOperations.loadAdModelCartBlock(adModel: AdModel) =
    getCartBlockState(adModel)
