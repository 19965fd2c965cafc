/*
 * Reports a no-results analytics event when a loaded page holds no AdModel entries, using the
 * dispatcher's listing type and filter.
 */
package classifieds.yalla.features.home.utils

import classifieds.yalla.features.feed.AdModel
import pagination.FavoritesPageRequest

class EmptyAdsAnalytics(private val dispatcher: LoadSearchFeedStateDispatcher) :
    suspend (FavoritesPageRequest) -> Unit {
    override suspend fun invoke(bundle: FavoritesPageRequest) {
        // Items of other types are ignored, so a page holding only non-ad items still counts as
        // empty.
        val listings = bundle.items.filterIsInstance<AdModel>()
        if (listings.isEmpty()) {
            dispatcher.feedSearchAnalytics.trackNoResults(dispatcher.listingType, dispatcher.filter.toQueryMap())
        }
    }
}
