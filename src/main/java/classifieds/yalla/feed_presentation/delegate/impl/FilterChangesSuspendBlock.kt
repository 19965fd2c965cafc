/*
 * Starts three of the delegate's interceptors concurrently in the given scope and appends their
 * Deferred handles to a shared list, so the caller can await or cancel them later.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class FilterChangesSuspendBlock(
    private val deferreds: MutableList<Deferred<*>>,
    private val delegate: FeedSearchFeedDelegateImpl,
    private val searchSubscriptionId: Long?
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        deferreds += scope.async { delegate.interceptFilterChanges.invoke() }
        deferreds += scope.async { delegate.interceptClickActions.invoke() }
        // Returns whatever adding the third Deferred to the list reports.
        return deferreds.add(scope.async { delegate.interceptFilterChangesInSubscription.invoke(searchSubscriptionId) })
    }
}
