/*
 * Marks the query state as loading, runs the history fetch, and clears the flag afterwards.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import kotlinx.coroutines.coroutineScope

private suspend fun FeedSearchFeedDelegateImpl.loadHistoryLoading() {
    queryState.value = queryState.value.copy(isLoading = true)
    // coroutineScope returns only after every child launched on the passed scope has finished.
    coroutineScope { loadHistoryFetch(this) }
    queryState.value = queryState.value.copy(isLoading = false)
}
