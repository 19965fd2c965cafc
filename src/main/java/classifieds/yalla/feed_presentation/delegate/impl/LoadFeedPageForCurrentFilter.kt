/*
 * Requests the current feed page using the present filter, page number and feed name, and hands
 * over a callback for filter changes.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import classifieds.yalla.filter_presentation.model.FilterModel

internal suspend inline fun FeedSearchFeedDelegateImpl.loadFeedPageForCurrentFilter() {
    loadFeedPage(
        filter = filterFlow.value,
        page = currentPage,
        query = feedStatusFlow.value.feed,
        onFilterChanged = fun(it: FilterModel) {
            // On a filter change, re-attach the scope, apply the new filter, then reload the feed.
            attachScope(scope)
            applyFilter(it)
            reloadFeed()
        }
    )
}
