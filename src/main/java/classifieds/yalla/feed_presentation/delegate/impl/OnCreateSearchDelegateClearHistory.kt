/*
 * Deletes all stored search history, then reloads history through the given scope.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import kotlinx.coroutines.CoroutineScope

internal suspend fun FeedSearchFeedDelegateImpl.onCreateSearchDelegateClearHistory(scope: CoroutineScope) {
    deleteAllHistoryUseCase()
    loadHistory(scope)
}
