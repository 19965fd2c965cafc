/*
 * Handles a failed history load by clearing the loading flag, history and subscriptions, then
 * printing the stack trace.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import kotlin.collections.emptyList

private fun FeedSearchFeedDelegateImpl.loadHistoryError(e: Throwable) {
    queryState.value = queryState.value.copy(
        isLoading = false,
        history = emptyList(),
        subscriptions = emptyList(),
    )
    e.printStackTrace()
}
