/*
 * Pairs each page request with a list of filter parameters and, only when the request has promo
 * feeds, inserts one FilterFeedParamsModel into its pages; otherwise the request passes through
 * unchanged.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case

import classifieds.yalla.features.feed.AdModel
import pagination.FavoritesPageRequest
import extensions.orZero
import filters.FilterFeedParamsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip

class InsertFilterFeedParamsInBundleUseCase(
    private val hasPromoFeedsInBundleUseCase: HasPromoFeedsInBundleUseCase
) {
    suspend operator fun invoke(
        pageRequest: Flow<FavoritesPageRequest>,
        filterParams: Flow<List<FeedParamsModel>>
    ): Flow<FavoritesPageRequest> {

        // Linear scan that returns the position of the first AdModel, or -1 when the list has
        // none.
        fun List<Any>.indexOfFirstAd(): Int {
            for (i in indices) {
                when (get(i)) {
                    is AdModel -> {
                        return i
                    }
                }
            }

            return -1
        }

        // zip pairs the nth request with the nth params list and completes as soon as either flow
        // ends.
        return pageRequest.zip(filterParams) { request, field ->
            if (hasPromoFeedsInBundleUseCase(request)) {
                // Copies the list so the incoming request's pages are left untouched.
                val pages = request.pages.toMutableList()
                // The filter params item goes right before the first ad
                val index = request.pages.indexOfFirstAd().takeIf { it > -1 }
                // Example: pages [Banner, Ad, Ad] give index 1 and become [Banner, Filter, Ad,
                // Ad]; with no ad the index is null and goes through orZero.
                pages.add(index.orZero(), FilterFeedParamsModel(feedParams = field))

                return@zip request.copy(pages = pages)
            } else {
                request
            }
        }
    }
}
