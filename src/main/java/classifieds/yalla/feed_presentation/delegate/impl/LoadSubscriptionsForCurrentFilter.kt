/*
 * Loads search subscriptions for the current filter, passing the given subscription id and whether
 * search is enabled for the current query.
 */
package classifieds.yalla.feed_presentation.delegate.impl

internal suspend inline fun FeedSearchFeedDelegateImpl.loadSubscriptionsForCurrentFilter(searchSubscriptionId: Long?) {
    loadSubscriptionsFor(
        scope = scope,
        searchSubscriptionId = searchSubscriptionId,
        filter = filterFlow.value,
        isSearchEnabled = queryFlow.value.isSearchEnabled
    )
}
