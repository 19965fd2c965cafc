/*
 * Holds the result of activating an ad: an optional error, posting limit and ad, plus a mutable
 * list of items.
 */
package classifieds.yalla.features.ad.page.my.models

import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.payment.ppv.model.PostingLimitVm
import common.model.Identifiable

data class AdActivateData(
    val error: Throwable? = null,
    val limit: PostingLimitVm? = null,
    val viewModels: MutableList<Identifiable> = mutableListOf(),
    val ad: AdModel? = null
)
