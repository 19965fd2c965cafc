/*
 * Reloads feed elements for the current page, feed name and filter without showing a loading
 * state, reading each value from the delegate at call time.
 */
package classifieds.yalla.feed_presentation.delegate.impl

private suspend fun FeedSearchFeedDelegateImpl.observeFilterChangesLoadElements() {
    loadFeedElement(
        scope = scope,
        screen = analyticsScreen,
        feedName = feedStatusFlow.value.feed,
        filter = filterFlow.value,
        showLoadingState = false,
        page = currentPage,
    )
}
