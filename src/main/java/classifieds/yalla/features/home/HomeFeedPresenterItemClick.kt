/*
 * When a feed item is clicked, this leaves search mode, saves the item as a search suggestion,
 * logs a listing query event with the item's query, and then opens search results for the item's
 * title. Errors go to the Rx error reporter.
 */
package classifieds.yalla.features.home

import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.search.SearchBundle
import classifieds.yalla.features.search.SearchNavigationEvent
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

private suspend fun HomeFeedPresenter.handleItemClick(item: FeedItem) {
    onDeactivateSearchMode(true)
    searchSuggestionsOperations.saveSearchItem(item)
    feedSearchAnalytics.trackSearch(
        item = "listing",
        actionType = "query",
        source = item.query
    )
    // Navigation runs last, so the item is saved and tracked before the screen changes.
    navigationRouter.navigate(SearchNavigationEvent(SearchBundle(item.title, 1)))
}

private fun handleItemClickError(e: Throwable) {
    RxErrorReporter.report(e, RxCrimeScene.create())
}
