/*
 * Holds the subscriptions list screen state: items, refresh and load flags, empty and error flags,
 * and a counter, starting empty, false or zero.
 */
package feed.search.model

data class FeedSearchSubscriptionsState(
    val subscriptions: List<FeedSearchSubscriptionModel> = emptyList(),
    val isSwipeToRefreshLoading: Boolean = false,
    val isLoading: Boolean = false,
    val showEmptyState: Boolean = false,
    val showNetworkErrorMessage: Boolean = false,
    val showUnknownErrorMessage: Boolean = false,
    val searchesCounter: Int = 0
)
