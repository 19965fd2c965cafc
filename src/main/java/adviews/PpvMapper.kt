/*
 * Copies a PostingLimit's current and maximum ad counts and category id and name into a
 * PostingLimitVm, and gives null for a null limit.
 */
package adviews

import classifieds.yalla.features.payment.ppv.model.PostingLimitVm
import classifieds.yalla.model3.payment.ppv.PostingLimit

class PpvMapper {

    fun map(limit: PostingLimit?): PostingLimitVm? = toPostingLimitVm(limit)

    fun toPostingLimitVm(limit: PostingLimit?): PostingLimitVm? = limit?.let {
        PostingLimitVm(
            currentAds = it.currentAds,
            maxAds = it.maxAds,
            categoryId = it.categoryId,
            categoryName = it.categoryName
        )
    }
}
