/*
 * Loads a page for the current filter, page and feed, then has the callback re-attach the scope,
 * apply the returned model and reload the feed.
 */
package classifieds.yalla.feed_presentation.delegate.impl

private suspend fun FeedSearchFeedDelegateImpl.observeFilterChangesLoadPage() {
    val f = filterFlow.value
    loadFeedPage(f, currentPage, feedStatusFlow.value.feed) { model ->
        attachScope(scope)
        applyFilter(model)
        reloadFeed()
    }
}
