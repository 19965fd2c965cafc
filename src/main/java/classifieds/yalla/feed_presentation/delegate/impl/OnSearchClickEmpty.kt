package classifieds.yalla.feed_presentation.delegate.impl

/**
 * Unlike the other search-click handlers, this saves no suggestion and does not navigate.
 */
internal fun FeedSearchFeedDelegateImpl.onSearchClickEmpty() {
    // Intentionally does nothing
}
