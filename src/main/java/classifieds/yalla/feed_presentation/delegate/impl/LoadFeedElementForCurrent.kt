/*
 * Loads the feed element for the delegate's current page. The feed and filter are read from their
 * flows when this is called.
 */
package classifieds.yalla.feed_presentation.delegate.impl

internal suspend inline fun FeedSearchFeedDelegateImpl.loadFeedElementForCurrent(isHomeFeed: Boolean) {
    loadFeedElement(
        scope = scope,
        analyticsScreen = analyticsScreen,
        feed = feedStatusFlow.value.feed,
        filter = filterFlow.value,
        isHomeFeed = isHomeFeed,
        page = currentPage
    )
}
