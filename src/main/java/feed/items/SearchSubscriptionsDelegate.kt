package feed.items

import feed.search.model.FeedSearchSubscriptionModel
import feed.search.model.FeedSearchSubscriptionsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Saved search subscriptions of the favorites screen: list state, loading and deletion.
 */
interface SearchSubscriptionsDelegate {

    val stateFlow: StateFlow<FeedSearchSubscriptionsState>

    fun onCreateSearchSubscriptionsDelegate(scope: CoroutineScope)

    fun deleteAllSubscriptions()

    fun deleteSubscription(itemId: Long)

    fun onSubscriptionClicked(item: FeedSearchSubscriptionModel)
}
