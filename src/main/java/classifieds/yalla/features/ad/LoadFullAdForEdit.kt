package classifieds.yalla.features.ad

/**
 * Both ids are passed unchanged to getMyAdWithUserStatusFor, in this order.
 */
internal suspend fun AdOperations.loadFullAdForEdit(adId: Long, userId: Long) =
    getMyAdWithUserStatusFor(adId, userId)
