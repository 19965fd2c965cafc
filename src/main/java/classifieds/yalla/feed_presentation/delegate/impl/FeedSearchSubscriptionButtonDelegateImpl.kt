/*
 * Drives the subscribe button on a search feed. It tracks whether the current filter has a saved
 * search subscription and lets the user add or delete one. processSearchSubscriptionFlow must run
 * first: it stores the scope and filter, listens for auth results and delete-all events, and
 * resolves the starting subscription id. onSearchSubscriptionClick then toggles the subscription,
 * posts refresh and status events, logs analytics and recomputes button visibility. All results
 * are written to a single StateFlow that the UI observes.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import app.subscription.event.SubscriptionStatusEvent
import app.subscription.event.WalletBalanceChangedEvent
import request.requestCode
import app.filter.mapping.toSearchParams
import app.navigation.MultiModuleRouter
import app.location2.UserStorage2
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.feed.domain.use_case.AddSearchSubscriptionUseCase
import classifieds.yalla.feed.domain.use_case.DeleteSearchSubscriptionsUseCase
import classifieds.yalla.feed.domain.use_case.SaveSearchSuggestionUseCase
import classifieds.yalla.feed_presentation.analytics.SubscriptionAnalytics
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.shared.core.exception.exceptionsHandler
import results.ResultHandler
import feed.items.FeedSearchSubscriptionButtonDelegate
import feed.search.model.ExtraHolder
import feed.search.model.FeedSearchSubscriptionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The constructor parameter getSubscriptionByFilterUseCase holds a SaveSearchSuggestionUseCase; it
 * is used only to look up the id that matches the current filter.
 */
class FeedSearchSubscriptionButtonDelegateImpl(
    private val getSubscriptionByFilterUseCase: SaveSearchSuggestionUseCase,
    private val addSearchSubscriptionUseCase: AddSearchSubscriptionUseCase,
    private val deleteSearchSubscriptionsUseCase: DeleteSearchSubscriptionsUseCase,
    private val userStorage: UserStorage2,
    private val multiModuleRouter: MultiModuleRouter,
    private val resultHandler: ResultHandler,
    private val eventBus: EventBus,
    private val subscriptionsAnalytics: SubscriptionAnalytics,
) : FeedSearchSubscriptionButtonDelegate {
    /**
     * The private mutable flow holds isLoading, id, isSearchSubscribed and isVisible, and each
     * update copies the previous value. It is exposed read-only as subscriptionState.
     */
    private val _subscriptionState = MutableStateFlow(FeedSearchSubscriptionState())
    override val subscriptionState: StateFlow<FeedSearchSubscriptionState> = _subscriptionState

    /**
     * Both lateinit fields are set only by processSearchSubscriptionFlow, so calling
     * onSearchSubscriptionClick before it throws UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var filter: FilterModel

    override fun onSearchSubscriptionClick() {
        scope.launch {
            // A guest is sent to the auth screen under request code 316. If an ExtraHolder result
            // later comes back, onSubscriptionResult runs this click again.
            if (!userStorage.isAuthorized()) {
                multiModuleRouter.goToAuthScreen(
                    requestCode(316, this@FeedSearchSubscriptionButtonDelegateImpl), false, null, null, null
                )
                return@launch
            }

            // isLoading is raised before either branch, and the onFinally callback of each branch
            // lowers it again.
            _subscriptionState.value = _subscriptionState.value.copy(isLoading = true)

            // The delete path needs both the subscribed flag and an id. A state that is subscribed
            // but has a null id falls through to the add path.
            if (_subscriptionState.value.isSearchSubscribed && _subscriptionState.value.id != null) {
                // The status event reads the id before it is cleared, so it carries (null, old
                // id). The id is then set to null, and updateSearchEnabled turns
                // isSearchSubscribed off.
                exceptionsHandler(
                    block = {
                        deleteSearchSubscriptionsUseCase(
                            arrayOf(
                                _subscriptionState.value.id.toString(),
                            )
                        )
                        subscriptionsAnalytics.trackDeleteSubscription()
                        eventBus.register(
                            QueueRegistry.getQueue(
                                "REFRESH_ALL_SUBSCRIPTION_EVENT",
                                WalletBalanceChangedEvent::class.java,
                                true
                            ),
                            WalletBalanceChangedEvent()
                        )
                        eventBus.register(
                            QueueRegistry.getQueue(
                                "SUBSCRIPTION_STATUS_EVENT",
                                SubscriptionStatusEvent::class.java,
                                true
                            ),
                            SubscriptionStatusEvent(
                                null,
                                _subscriptionState.value.id
                            )
                        )
                        _subscriptionState.value = _subscriptionState.value.copy(id = null)
                        trackListingSearch(false, filter)
                        updateSearchEnabled(_subscriptionState.value.id, filter, false)
                    },
                    onError = { it.printStackTrace() },
                    onFinally = {
                        _subscriptionState.value = _subscriptionState.value.copy(isLoading = false)
                    }
                )
            } else {
                // The new id comes from the add use case and the app navigates to the dashboard.
                // Because the state still holds the previous id when the event is built, the
                // status event carries (new id, previous id).
                exceptionsHandler(
                    block = {
                        val id = addSearchSubscriptionUseCase(filter.toSearchParams()).value
                        multiModuleRouter.goToDashboard()
                        eventBus.register(
                            QueueRegistry.getQueue(
                                "REFRESH_ALL_SUBSCRIPTION_EVENT",
                                WalletBalanceChangedEvent::class.java,
                                true
                            ),
                            WalletBalanceChangedEvent()
                        )
                        eventBus.register(
                            QueueRegistry.getQueue(
                                "SUBSCRIPTION_STATUS_EVENT",
                                SubscriptionStatusEvent::class.java,
                                true
                            ),
                            SubscriptionStatusEvent(
                                id,
                                _subscriptionState.value.id
                            )
                        )
                        _subscriptionState.value = _subscriptionState.value.copy(id = id)
                        trackListingSearch(true, filter)
                        updateSearchEnabled(_subscriptionState.value.id, filter, false)
                    },
                    onError = { it.printStackTrace() },
                    onFinally = {
                        _subscriptionState.value = _subscriptionState.value.copy(isLoading = false)
                    }
                )
            }
        }
    }

    /**
     * This is the setup entry point, and it also resolves the starting state. Passing
     * isSearchEnabled as true hides the button no matter what the filter contains.
     */
    override suspend fun processSearchSubscriptionFlow(
        scope: CoroutineScope,
        subscriptionId: Long?,
        filter: FilterModel,
        isSearchEnabled: Boolean,
    ) {
        this.scope = scope
        this.filter = filter

        // The result subscription uses the same request code as the auth redirect, and
        // clearSearchSubscription removes it.
        resultHandler.subscribe(requestCode(316, this)) { onSubscriptionResult(it) }
        // Every delete-all event clears the id but leaves isSearchSubscribed as it was.
        scope.launch {
            eventBus.observe(
                QueueRegistry.getQueue("DELETE_ALL_SUBSCRIPTION_EVENT", WalletBalanceChangedEvent::class.java)
            )
                .collect {
                    _subscriptionState.value = _subscriptionState.value.copy(id = null)
                }
        }

        // The passed id is written first, the resolved id is published afterwards, and the event
        // pairs the resolved id with the passed one. On error, visibility is recomputed with a
        // null id, so the button shows as not subscribed.
        exceptionsHandler(
            block = {
                _subscriptionState.value =
                    _subscriptionState.value.copy(isLoading = true, id = subscriptionId)
                val id = when {
                    // The lookup runs only for an authorized user when no id was passed in; a
                    // passed id is kept as the state id and goes out in the event.
                    subscriptionId != null -> subscriptionId
                    !userStorage.isAuthorized() -> null
                    else -> getSubscriptionByFilterUseCase(filter.toSearchParams()).value
                }
                eventBus.register(
                    QueueRegistry.getQueue(
                        "SUBSCRIPTION_STATUS_EVENT",
                        SubscriptionStatusEvent::class.java,
                        true
                    ),
                    SubscriptionStatusEvent(
                        id,
                        subscriptionId
                    )
                )
                _subscriptionState.value =
                    _subscriptionState.value.copy(isLoading = true, id = id)
                updateSearchEnabled(id, filter, isSearchEnabled)
            },
            onError = { throwable ->
                throwable.printStackTrace()
                updateSearchEnabled(null, filter, isSearchEnabled)
            },
            onFinally = {
                _subscriptionState.value = _subscriptionState.value.copy(isLoading = false)
            }
        )
    }

    /**
     * After unsubscribing, results from the auth screen no longer start a click.
     */
    override fun clearSearchSubscription() {
        resultHandler.unsubscribe(requestCode(316, this))
    }

    override fun openSubscriptionsScreen() {
        // The posted null is not an ExtraHolder, so this delegate's own handler ignores it.
        resultHandler.postResult(requestCode(316, this), null)
    }

    private fun onSubscriptionResult(result: Any?) {
        // Any other result type is dropped, including null.
        if (result is ExtraHolder) {
            onSearchSubscriptionClick()
        }
    }

    private fun trackListingSearch(searchEnabled: Boolean, filter: FilterModel) {
        // Analytics are logged from the "listing" screen, with isSave set to true on add and false
        // on delete.
        subscriptionsAnalytics.trackSubscriptionSaveOrDelete(
            screen = "listing",
            isSave = searchEnabled,
            filter = filter.toQueryMap()
        )
    }

    // The button is shown for a query, a nested category or extra parameters,
    // only without geohash and ad id and while search is not enabled
    private fun updateSearchEnabled(
        id: Long?,
        filter: FilterModel,
        isSearchEnabled: Boolean
    ) {
        // A category counts only when the tree has more than one level. For example, a tree of
        // size 2 gives true and a tree of size 1 gives false.
        val hasCategories =
            filter.categoriesTree.orEmpty().isNotEmpty() && filter.categoriesTree.orEmpty().size > 1
        // Both geohash and adId must be null or empty.
        val hasConfiguration =
            filter.geohash.isNullOrEmpty() && filter.adId.isNullOrEmpty()
        // This is true when parameters are present but there is no query.
        val hasOnlyParams = filter.q.isNullOrEmpty() && filter.hasAnyParameterExceptQueryAndCategory()
        // This is true only when parameters exist together with a non-empty query. With q empty
        // and parameters set, hasOnlyParams is true, so hasParams is false and parameters alone do
        // not show the button.
        val hasParams =
            filter.hasAnyParameterExceptQueryAndCategory() && !hasOnlyParams
        // For example, with q empty, a two-level category tree, no geohash, no adId and
        // isSearchEnabled false, the button is visible.
        val isButtonVisible =
            (!filter.q.isNullOrEmpty() || hasCategories || hasParams) && hasConfiguration && !isSearchEnabled

        // isSearchSubscribed is derived only from whether the id is non-null.
        _subscriptionState.value = _subscriptionState.value.copy(
            isSearchSubscribed = id != null,
            isVisible = isButtonVisible
        )
    }
}
