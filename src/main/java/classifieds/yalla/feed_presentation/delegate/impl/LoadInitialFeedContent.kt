/*
 * Runs the first load of a feed screen: it records a feed view, launches the content loads
 * concurrently, and fetches categories only after every launched load finishes.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal suspend inline fun FeedSearchFeedDelegateImpl.loadInitialFeedContent(
    isHomeFeed: Boolean,
    searchSubscriptionId: Long?,
    noinline fetchCategories: suspend () -> Unit
) {
    // Does nothing unless the delegate is already flagged as loading.
    if (!isFeedLoading) return
    coroutineScope {
        trackFeedView(
            scope = scope,
            analyticsScreen = analyticsScreen,
            filter = filterFlow.value,
            adTotal = feedStatusFlow.value.adTotal,
            feedAnalyticsName = feedStatusFlow.value.feed
        )
        val jobs = mutableListOf<Job>()
        // The home feed skips the page and subscription loads, so only the feed element job runs.
        if (!isHomeFeed) {
            jobs.add(launch { loadFeedPageForCurrentFilter() })
            jobs.add(launch { loadSubscriptionsForCurrentFilter(searchSubscriptionId) })
        }
        jobs.add(launch { loadFeedElementForCurrent(isHomeFeed) })
        // Waits for the one or three jobs, so categories are fetched last.
        jobs.joinAll()
        // A failed category fetch is ignored; cancellation still propagates.
        try {
            fetchCategories()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
        }
    }
}
