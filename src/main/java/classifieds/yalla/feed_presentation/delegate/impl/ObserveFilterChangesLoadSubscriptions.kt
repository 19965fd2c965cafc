/*
 * Loads subscriptions for the current filter with the given subscription id, which may be null.
 * The subscription entry is shown only when search is enabled in the query state.
 */
package classifieds.yalla.feed_presentation.delegate.impl

private suspend fun FeedSearchFeedDelegateImpl.observeFilterChangesLoadSubscriptions(
    searchSubscriptionId: Long?,
) {
    loadSubscriptionsFor(
        scope = scope,
        currentSubscriptionId = searchSubscriptionId,
        filter = filterFlow.value,
        showSubscriptionVisible = queryFlow.value.isSearchEnabled,
    )
}
