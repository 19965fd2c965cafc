package app.campaign

import classifieds.yalla.features.payment.ppv.model.PostingLimitVm

/**
 * True while the free posting limit still has room: no limit is known, or the active ads are
 * below its maximum.
 */
fun isLimitEmpty(limit: PostingLimitVm?): Boolean {
    val max = limit?.maxAds ?: return true
    return (limit.currentAds ?: 0) < max
}
