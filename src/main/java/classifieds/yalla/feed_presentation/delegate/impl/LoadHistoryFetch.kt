package classifieds.yalla.feed_presentation.delegate.impl

import solvifen.toFilterParams
import solvifen.toSearchParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun FeedSearchFeedDelegateImpl.loadHistoryFetch(scope: CoroutineScope) {
    // Both requests start before either is awaited, so history and subscriptions load in parallel.
    val historyAsync = scope.async { historyDeferred() }
    val subscriptionsAsync = scope.async { subscriptionsDeferred() }
    // The state is captured before the awaits, and the final copy is built from this captured
    // value.
    val currentState = queryState.value
    val history = historyAsync.await().map { it.toFilterParams() }
    val subscriptions = subscriptionsAsync.await().map { it.toSearchParams() }
    queryState.value = currentState.copy(
        history = history,
        subscriptions = subscriptions,
    )
}
