package campaign

import classifieds.yalla.features.payment.ppv.model.PostingLimitVm

/**
 * True when the limit is known and the active ads have reached its maximum.
 */
fun isPostingLimitReached(limit: PostingLimitVm?): Boolean {
    val current = limit?.currentAds ?: return false
    val max = limit.maxAds ?: return false
    return current >= max
}
