/*
 * Runs the first load for a search screen with a query filter. Ads are requested directly, then
 * the promo feed and, outside the home feed, the feed page and subscription save run as concurrent
 * jobs in launchScope. Categories are fetched only after every job finishes.
 */
package classifieds.yalla.feed_presentation.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class OnCreateSearchDelegateFeedLoad(
    private val impl: FeedSearchDelegateImpl,
    private val scope: CoroutineScope,
    private val analyticsScreen: String,
    private val isHomeFeed: Boolean,
    private val fetchCategories: suspend () -> Unit,
    private val screenKey: Int,
    private val searchSubscriptionId: Long?,
) {
    /**
     * scope goes into impl's loaders, while launchScope only owns the async jobs awaited here.
     */
    suspend operator fun invoke(launchScope: CoroutineScope) {
        // Without a query filter nothing loads, not even categories.
        if (!impl.hasQueryFilter) return
        val deferred = mutableListOf<Deferred<Unit>>()
        impl.loadAds(
            scope = scope,
            analyticsScreen = analyticsScreen,
            filter = impl.filterState.value,
            tracker = impl.paginationState.value.tracker,
            categories = impl.paginationState.value.categories
        )
        deferred.add(launchScope.async {
            impl.loadPromoFeed(
                scope = scope,
                analyticsScreen = analyticsScreen,
                categories = impl.paginationState.value.categories,
                filter = impl.filterState.value,
                isHomeFeed = isHomeFeed,
                screenKey = screenKey
            )
        })
        // The home feed gets only the promo job; for example, isHomeFeed true leaves one Deferred
        // in the list.
        if (!isHomeFeed) {
            deferred.add(
                launchScope.async {
                    impl.fetchFeedPage(
                        filter = impl.filterState.value,
                        screenKey = screenKey,
                        categories = impl.paginationState.value.categories
                    ) {
                        // Callback order is promo refresh, then apply the received filter, then
                        // reload.
                        impl.onPromoRefresh()
                        impl.applyFilter(it)
                        impl.onReload()
                    }
                }
            )
            deferred.add(
                launchScope.async {
                    impl.saveSearchSubscription(
                        scope,
                        searchSubscriptionId,
                        impl.filterState.value,
                        impl.searchState.value.subscribed
                    )
                }
            )
        }
        // If any job throws, awaitAll rethrows and fetchCategories is skipped.
        deferred.awaitAll()
        fetchCategories.invoke()
    }
}
