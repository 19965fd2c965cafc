package feed.items

import classifieds.yalla.filter_presentation.model.FilterModel
import feed.search.model.FeedSearchSubscriptionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** The follow-this-search button shown over a search feed. */
interface FeedSearchSubscriptionButtonDelegate {

    val subscriptionState: StateFlow<FeedSearchSubscriptionState>

    fun onSearchSubscriptionClick()

    suspend fun processSearchSubscriptionFlow(
        scope: CoroutineScope,
        subscriptionId: Long?,
        filter: FilterModel,
        isSearchEnabled: Boolean,
    )

    fun openSubscriptionsScreen()

    /** Stops listening for the sign-in result that processSearchSubscriptionFlow registered. */
    fun clearSearchSubscription()
}
