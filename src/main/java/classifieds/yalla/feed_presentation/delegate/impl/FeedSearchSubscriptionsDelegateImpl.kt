package classifieds.yalla.feed_presentation.delegate.impl

import app.feedsearchmappers.toSearchParams
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage
import app.navigation.MultiModuleRouter
import app.subscription.event.SubscriptionStatusEvent
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.feed.domain.use_case.DeleteSearchSubscriptionsUseCase
import classifieds.yalla.feed.domain.use_case.GetAllSearchSubscriptionsUseCase
import classifieds.yalla.feed.domain.use_case.GetSearchHistoryUseCase
import classifieds.yalla.feed_presentation.analytics.SubscriptionAnalytics
import classifieds.yalla.shared.core.exception.ApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import feed.items.SearchSubscriptionsDelegate
import feed.search.model.FeedSearchSubscriptionModel
import feed.search.model.FeedSearchSubscriptionsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedSearchSubscriptionsDelegateImpl(
    private val getSearchSubscriptionsUseCase: GetAllSearchSubscriptionsUseCase,
    private val deleteSearchSubscriptionsUseCase: DeleteSearchSubscriptionsUseCase,
    private val deleteAllSearchSubscriptionsUseCase: GetSearchHistoryUseCase,
    private val subscriptionsUnreadCounterStorageProvider: SubscriptionsUnreadCounterStorage,
    private val subscriptionsAnalytics: SubscriptionAnalytics,
    private val multiModuleRouter: MultiModuleRouter,
    private val eventBus: EventBus
) : SearchSubscriptionsDelegate {

    private val mutableState = MutableStateFlow(FeedSearchSubscriptionsState())

    override val stateFlow: StateFlow<FeedSearchSubscriptionsState> = mutableState

    private lateinit var scope: CoroutineScope


    override fun onCreateSearchSubscriptionsDelegate(scope: CoroutineScope) {
        this.scope = scope
        scope.launch {
            // Reload the subscriptions whenever a subscription status event arrives
            eventBus
                .observe(
                    QueueRegistry.queue("SUBSCRIPTION_STATUS_EVENT", SubscriptionStatusEvent::class.java)
                )
                .collectReplayQueue { loadSubs() }
        }
        loadSubs()
    }

    override fun deleteAllSubscriptions() {
        subscriptionsAnalytics.trackDeleteAllSubscriptions()
        scope.launch {
            exceptionsHandler(
                {
                    withContext(Dispatchers.Default) {
                        deleteAllSearchSubscriptionsUseCase()
                        subscriptionsUnreadCounterStorageProvider.updateUnreadCounter(0)
                    }
                    mutableState.updateAndGet {
                        it.copy(
                            subscriptions = emptyList(),
                            showEmptyState = true,
                            searchesCounter = 0
                        )
                    }
                },
                { e -> e.printStackTrace() }
            )
        }
    }

    override fun deleteSubscription(itemId: Long) {
        subscriptionsAnalytics.trackDeleteSubscription()
        scope.launch {
            exceptionsHandler(
                {
                    withContext(Dispatchers.Default) {
                        deleteSearchSubscriptionsUseCase(arrayOf(itemId.toString()))
                    }
                    mutableState.updateAndGet {
                        val subs = it.subscriptions.toMutableList()
                        subs.removeIf { it.id == itemId }
                        it.copy(
                            subscriptions = subs,
                            showEmptyState = subs.isEmpty(),
                            searchesCounter = subs.filter { it.hasNewAds }.size
                        )
                    }
                    subscriptionsUnreadCounterStorageProvider.updateUnreadCounter(
                        mutableState.value.searchesCounter
                    )
                },
                { e -> e.printStackTrace() }
            )
        }
    }

    private fun loadSubs() {
        scope.launch {
            exceptionsHandler(
                {
                    mutableState.updateAndGet {
                        it.copy(
                            isSwipeToRefreshLoading = !it.subscriptions.isEmpty(),
                            isLoading = it.subscriptions.isEmpty(),
                            searchesCounter = subscriptionsUnreadCounterStorageProvider.unreadCounter.value.toInt()
                        )
                    }
                    val subs = withContext(Dispatchers.Default) {
                        getSearchSubscriptionsUseCase().map { it.toSearchParams() }
                    }

                    mutableState.updateAndGet {
                        it.copy(
                            subscriptions = subs,
                            showEmptyState = subs.isEmpty(),
                            searchesCounter = subs.filter { it.hasNewAds }.size
                        )
                    }

                },
                { e ->
                    e.printStackTrace()
                    mutableState.updateAndGet {
                        it.copy(
                            showNetworkErrorMessage = e is ApiException,
                            showUnknownErrorMessage = e !is ApiException
                        )
                    }
                },
                {
                    mutableState.updateAndGet {
                        it.copy(
                            isSwipeToRefreshLoading = false,
                            isLoading = false,
                        )
                    }
                }
            )
        }
    }

    override fun onSubscriptionClicked(item: FeedSearchSubscriptionModel) {
        subscriptionsAnalytics.trackSubscriptionOpened(item.hasNewAds)
        multiModuleRouter.goToSearchScreen(
            item.filter,
            item.filter.categoriesTree.orEmpty(),
            1,
            item.id,
            true
        )
    }

}
