/*
 * Starts three concurrent jobs in the caller's scope: filter sync, feed load and saved-search
 * subscription check. Each job's Deferred is appended to the shared list, so the list's owner can
 * await or cancel them together.
 */
package classifieds.yalla.feed_presentation.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

// Starts the filter sync, the feed load and the subscription check in the given scope and keeps their handles.
internal class FilterChangesLauncher(
    private val deferreds: MutableList<Deferred<Unit>>,
    private val impl: FeedSearchDelegateImpl,
    private val searchSubscriptionId: Long?
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        deferreds.add(scope.async {
            // Filter, cursor and page size are read when each coroutine runs, not when invoke is
            // called. A job may therefore see a filter that the sync callback has already
            // replaced, after the feed was reset and before the refresh.
            impl.syncFilter(
                impl.filterState.value,
                impl.pageSize,
                impl.paginationState.value.cursor
            ) { newFilter ->
                impl.resetFeed()
                impl.updateFilter(newFilter)
                impl.refresh()
            }
        })
        deferreds.add(scope.async {
            impl.loadFeed(
                impl.scope,
                impl.requestTag,
                impl.paginationState.value.cursor,
                impl.filterState.value,
                false,
                impl.pageSize
            )
        })
        // The Boolean returned is whatever the list's add reports for the third handle, not any
        // job's result.
        return deferreds.add(scope.async {
            impl.checkSearchSubscription(
                impl.scope,
                searchSubscriptionId,
                impl.filterState.value,
                impl.searchState.value.isSubscribed
            )
        })
    }
}
