/*
 * Keeps a UI state of whether the current feed filter has a saved search subscription, and lets
 * the user subscribe or unsubscribe. processSearchSubscriptionFlow must run first: it stores the
 * scope and filter that onSearchSubscriptionClick later reads. It also wires two listeners: a
 * login result that replays the click, and a bus event that clears the stored id. Each add or
 * delete goes through a use case, posts refresh and status events, logs analytics, then recomputes
 * isSubscribed and isSearchEnabled through updateSubscriptionState.
 */
package classifieds.yalla.feed_presentation.delegate

import subscriptionstate.SubscriptionUiState
import subscriptionstate.SubscriptionsChangedEvent
import results.ResultHandler
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.feed.domain.use_case.AddSearchSubscriptionUseCase
import classifieds.yalla.feed.domain.use_case.DeleteSearchSubscriptionsUseCase
import classifieds.yalla.feed.domain.use_case.GetSubscriptionByFilterUseCase
import classifieds.yalla.feed_presentation.analytics.SubscriptionsAnalytics
import classifieds.yalla.feed_presentation.provider.UserStorage
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.shared.core.exception.safeCall
import navigation.MultiModuleRouter
import filtermapping.toDomain
import subscriptionevents.RefreshSubscriptionsEvent
import subscriptionevents.SubscriptionStatusEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FeedSearchSubscriptionDelegateImpl(
    private val getSubscriptionByFilterUseCase: GetSubscriptionByFilterUseCase,
    private val addSearchSubscriptionUseCase: AddSearchSubscriptionUseCase,
    private val deleteSearchSubscriptionsUseCase: DeleteSearchSubscriptionsUseCase,
    private val userStorage: UserStorage,
    private val multiModuleRouter: MultiModuleRouter,
    private val resultHandler: ResultHandler,
    private val eventBus: EventBus,
    private val subscriptionsAnalytics: SubscriptionsAnalytics
) : FeedSearchSubscriptionDelegate {

    /**
     * Every write uses copy, so fields not named in a given update keep their last value.
     */
    private val mutableState = MutableStateFlow(SubscriptionUiState())
    override val state: StateFlow<SubscriptionUiState> = mutableState

    /**
     * Both are set only in processSearchSubscriptionFlow; reading them earlier, as
     * onSearchSubscriptionClick does, throws UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var filter: FilterModel

    override fun requestLogin() {
        // Uses the same derived code that processSearchSubscriptionFlow observes, so a result
        // delivered for it reaches that observer.
        resultHandler.startForResult(requestCode(REQUEST_SUBSCRIPTIONS_CODE))
    }

    /**
     * The safeCall part runs in the caller's coroutine, so this returns only after the lookup and
     * state update finish; isLoading is reset in onFinally on both success and failure.
     */
    override suspend fun processSearchSubscriptionFlow(scope: CoroutineScope, subscriptionId: Long?, filter: FilterModel, isSearchEnabled: Boolean) {
        this.scope = scope
        this.filter = filter
        // After a login started from onSearchSubscriptionClick returns a
        // SubscriptionsChangedEvent, the click is run again, so the intended subscribe or
        // unsubscribe continues.
        resultHandler.observeResult(requestCode(REQUEST_SUBSCRIPTIONS_CODE)) {
            if (it is SubscriptionsChangedEvent) onSearchSubscriptionClick()
        }
        scope.launch {
            // Any delete-all event only nulls subscriptionId; the collector lives as long as the
            // passed scope.
            eventBus.observe(EventFactory.createEvent(DELETE_ALL_SUBSCRIPTION_EVENT, RefreshSubscriptionsEvent::class.java))
                .collect { mutableState.value = mutableState.value.copy(subscriptionId = null) }
        }
        // The lookup by filter runs only when no id was passed in and the user is logged in;
        // otherwise no lookup runs and the passed id (or null) is used.
        safeCall(
            block = {
                mutableState.value = mutableState.value.copy(isLoading = true, subscriptionId = subscriptionId)
                val id = subscriptionId
                        ?: if (userStorage.isLoggedIn()) getSubscriptionByFilterUseCase.getByFilter(filter.toDomain())?.id else null
                eventBus.post(EventFactory.createEvent(SUBSCRIPTION_STATUS_EVENT, SubscriptionStatusEvent::class.java, true), SubscriptionStatusEvent(id, subscriptionId))
                mutableState.value = mutableState.value.copy(isLoading = true, subscriptionId = id)
                updateSubscriptionState(id, filter, isSearchEnabled)
            },
            onError = {
                it.printStackTrace()
                updateSubscriptionState(null, filter, isSearchEnabled)
            },
            onFinally = { mutableState.value = mutableState.value.copy(isLoading = false) }
        )
    }

    /**
     * Three outcomes: logged out goes to login, subscribed with a known id deletes, and anything
     * else adds. For example, isSubscribed true with a null id takes the add branch.
     */
    override fun onSearchSubscriptionClick() {
        scope.launch {
            if (!userStorage.isLoggedIn()) {
                multiModuleRouter.navigateToLogin(requestCode(REQUEST_SUBSCRIPTIONS_CODE), false)
                return@launch
            }
            mutableState.value = mutableState.value.copy(isLoading = true)
            // The id is read from state again inside the block, after isLoading was set, so it is
            // the latest stored value.
            if (mutableState.value.isSubscribed && mutableState.value.subscriptionId != null) {
                safeCall(
                    block = {
                        deleteSearchSubscriptionsUseCase.delete(arrayOf(mutableState.value.subscriptionId.toString()))

                        subscriptionsAnalytics.trackSubscriptionDeleted()

                        EventFactory.createEvent(REFRESH_ALL_SUBSCRIPTION_EVENT, RefreshSubscriptionsEvent::class.java, true).also {
                            // Lets other subscription lists reload after the delete.
                            eventBus.post(it, RefreshSubscriptionsEvent())
                        }
                        eventBus.post(EventFactory.createEvent(SUBSCRIPTION_STATUS_EVENT, SubscriptionStatusEvent::class.java, true), SubscriptionStatusEvent(null, mutableState.value.subscriptionId))
                        mutableState.value = mutableState.value.copy(subscriptionId = null)
                        trackListingSearch(false, filter)
                        updateSubscriptionState(mutableState.value.subscriptionId, filter, false)
                    },
                    onError = { it.printStackTrace() },
                    onFinally = { mutableState.value = mutableState.value.copy(isLoading = false) }
                )
            } else {
                // The screen is left via navigateBack right after the add succeeds, before the
                // events are posted and state is updated.
                safeCall(
                    block = {
                        val subscriptionId = addSearchSubscriptionUseCase.add(filter.toDomain()).id
                        multiModuleRouter.navigateBack()

                        EventFactory.createEvent(REFRESH_ALL_SUBSCRIPTION_EVENT, RefreshSubscriptionsEvent::class.java, true).also {
                            // Lets other subscription lists reload after the add.
                            eventBus.post(it, RefreshSubscriptionsEvent())
                        }
                        eventBus.post(EventFactory.createEvent(SUBSCRIPTION_STATUS_EVENT, SubscriptionStatusEvent::class.java, true), SubscriptionStatusEvent(subscriptionId, mutableState.value.subscriptionId))
                        mutableState.value = mutableState.value.copy(subscriptionId = subscriptionId,)
                        trackListingSearch(true, filter)
                        updateSubscriptionState(mutableState.value.subscriptionId, filter, false)
                    },
                    onError = { it.printStackTrace() },
                    onFinally = { mutableState.value = mutableState.value.copy(isLoading = false) }
                )
            }
        }
    }

    // Request code made unique to this delegate instance
    private fun requestCode(code: Int): Int = code * hashCode()

    /**
     * Example: q "shoes", no categories, no geohash or adId, isSearchEnabled false gives
     * isSearchEnabled true in state. Adding geohash "abc" makes noGeoParameters false and the
     * result false. The flag passed in is negated, so passing true always yields false.
     */
    private fun updateSubscriptionState(subscriptionId: Long?, filter: FilterModel, isSearchEnabled: Boolean) {
        // A null categories tree counts as zero categories.
        val categoriesCount = filter.categoriesTree?.size ?: 0
        val isMultipleCategories = categoriesCount > 1
        val noGeoParameters = filter.geohash.isNullOrEmpty() && filter.adId.isNullOrEmpty()
        val isQueryValid = !filter.q.isNullOrEmpty()
        // True when only non-query, non-category parameters are set, such as a filter with just a
        // price; that case makes isQueryAndOneCategoryValid false.
        val hasOnlyOtherParameters = !isQueryValid && categoriesCount < 1 && filter.hasAnyParameterExceptQueryAndCategory()
        val isQueryAndOneCategoryValid = filter.hasAnyParameterExceptQueryAndCategory() && !hasOnlyOtherParameters
        // isSubscribed follows only whether an id is present.
        mutableState.value = mutableState.value.copy(isSubscribed = subscriptionId != null, isSearchEnabled = (isQueryValid || isMultipleCategories || isQueryAndOneCategoryValid) && noGeoParameters && !isSearchEnabled)
    }

    /**
     * The source is always "listing"; subscribe is true after an add and false after a delete.
     */
    private fun trackListingSearch(isSearch: Boolean, filter: FilterModel) {
        subscriptionsAnalytics.trackSearch(
                source = "listing",
                subscribe = isSearch,
                params = filter.toQueryMap()
        )
    }

    companion object {
        /**
         * Multiplied by hashCode in requestCode; for a hash of 2 this gives 632, and large
         * products wrap around in Int arithmetic.
         */
        private const val REQUEST_SUBSCRIPTIONS_CODE = 316
        private const val DELETE_ALL_SUBSCRIPTION_EVENT = "DELETE_ALL_SUBSCRIPTION_EVENT"
        private const val REFRESH_ALL_SUBSCRIPTION_EVENT = "REFRESH_ALL_SUBSCRIPTION_EVENT"
        private const val SUBSCRIPTION_STATUS_EVENT = "SUBSCRIPTION_STATUS_EVENT"
    }
}
