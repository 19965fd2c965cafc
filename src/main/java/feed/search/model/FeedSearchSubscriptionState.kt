/*
 * Tracks the current search's subscription status; its id defaults to null.
 */
package feed.search.model

data class FeedSearchSubscriptionState(
    val isLoading: Boolean = false,
    val id: Long? = null,
    val isSearchSubscribed: Boolean = false,
    val isVisible: Boolean = false,
)
