/*
 * Reports a no-results analytics event, with the dispatcher's listing type and filter query map,
 * when a loaded page has no items at all.
 */
package classifieds.yalla.features.home.utils

import pagination.FavoritesPageRequest

class EmptyFeedAnalytics(private val dispatcher: LoadSearchFeedStateDispatcher): suspend (FavoritesPageRequest) -> Unit {
    override suspend fun invoke(bundle: FavoritesPageRequest) {
        if (bundle.items.isEmpty()) {
            dispatcher.feedSearchAnalytics.trackNoResults(dispatcher.listingType, dispatcher.filter.toQueryMap())
        }
    }
}
