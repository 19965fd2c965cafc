package classifieds.yalla.features.ad

/**
 * Both ids are passed unchanged to geMyAdWithUserStatus, in this order.
 */
internal suspend fun AdOperations.loadFullAdForEdit(adId: Long, userId: Long) =
    geMyAdWithUserStatus(adId, userId)
