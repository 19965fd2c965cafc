/*
 * Holds the list of saved search subscriptions as a StateFlow and loads it, refreshes it, marks
 * items read when opened, and deletes one or all subscriptions after the user confirms in an alert
 * dialog. onCreate waits for the login state and loads the list. onAttachView registers result
 * listeners for dialog ids 311, 312 and 314 and subscribes to a refresh event on the bus, and
 * onDetachView removes those listeners. Dialogs are shown through appRouter, and their results
 * come back through resultHandler to the confirm handlers. Those handlers call searchesOperations,
 * replace mutableUiState with a copied state and post bus events.
 */
package classifieds.yalla.features.subscriptions.searches

import filters.FilterParamModelBase
import uistate.SearchesUiState
import uistate.SkeletonItem
import com.lalafo.R.string as StringIds
import routing.MultiModuleRouter
import results.ResultHandler
import dispatchers.CoroutineDispatchers
import events.RefreshSubscriptionsEvent
import events.SubscriptionStatusEvent
import com.lalafo.R.style as StyleResources
import paramblocks.ParamBlocks
import paramblocks.toParamBlocks
import toast.Toaster
import drawables.DrawableIds
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.feed_presentation.analytics.SubscriptionsAnalytics
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.subscriptions.SubscriptionBundle
import classifieds.yalla.features.subscriptions.searches.model.SearchSubscriptionVM
import classifieds.yalla.platform.Connectivity
import classifieds.yalla.shared.IdGenerator
import classifieds.yalla.shared.conductor.AccountChangeViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.catchErrors
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogCommand
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.Router
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SearchesViewModel(
    eventBus: EventBus,
    private val searchesOperations: SearchesOperations,
    private val connectivity: Connectivity,
    private val resStorage: ResStorage,
    private val tabMenuRouter: Router,
    private val appRouter: AppRouter,
    private val multiModuleRouter: MultiModuleRouter,
    private val resultHandler: ResultHandler,
    private val userStorage: UserStorage,
    private val subscriptionsUnreadCounterStorage: SubscriptionsUnreadCounterStorage,
    private val subscriptionsAnalytics: SubscriptionsAnalytics,
    private val toaster: Toaster,
    private val coroutineDispatchers: CoroutineDispatchers
) : AccountChangeViewModel(eventBus) {

    /**
     * Every write copies the current value, so fields a write does not name keep their previous
     * values.
     */
    private val mutableUiState = MutableStateFlow(SearchesUiState())
    val uiState: StateFlow<SearchesUiState> = mutableUiState

    /**
     * This is false while the four skeleton placeholders are shown. It is true before the first
     * load and after a load error, because both error branches empty the blocks.
     */
    val hasNoSearches: Boolean get() = uiState.value.blocks.items.isEmpty()

    private var subscriptionBundle: SubscriptionBundle? = null

    /**
     * Removes the same three ids that onAttachView registers. The 311 and 312 dialogs report to
     * these ids, so after detach their results have no handler here.
     */
    override fun onDetachView() {
        super.onDetachView()
        resultHandler.removeResultListener(314)
        resultHandler.removeResultListener(312)
        resultHandler.removeResultListener(311)
    }

    override suspend fun loadInitialData() {
        // Clearing the blocks first means the non-refresh load starts from an empty list and then
        // shows the skeletons.
        mutableUiState.value = mutableUiState.value.copy(blocks = ParamBlocks(emptyList()))
        loadData(false)
    }

    fun onRetry() {
        // When offline, retry does nothing and the current error state stays on screen.
        if (connectivity.isConnected) {
            viewScope.launch {
                loadData(false)
                subscriptionsUnreadCounterStorage.refreshUnreadCount()
            }
        }
    }

    fun setSubscriptionBundle(bundle: SubscriptionBundle) {
        subscriptionBundle = bundle
    }

    fun openHomeTab() {
        tabMenuRouter.switchTab("home_tab")
    }

    fun onRefresh() {
        viewScope.launch {
            // Passing true shows the loading flag and skips the skeletons. loadData suspends until
            // the flow completes, so the unread count refreshes only after the list has loaded or
            // failed.
            loadData(true)
            subscriptionsUnreadCounterStorage.refreshUnreadCount()
        }
    }

    fun onItemClick(item: SearchSubscriptionVM) {
        viewScope.launch {
            // An item counts as unread if either flag holds. For example, newAdsCount = 3 with
            // hasNewAds = false still counts as unread.
            subscriptionsAnalytics.trackItemClick(item.hasNewAds || item.newAdsCount > 0)
            if (item.hasNewAds || item.newAdsCount > 0) {
                // Only the local copy is reset and swapped into the blocks by id; the list is not
                // reloaded from searchesOperations. Navigation below still uses the original item,
                // whose filter is unchanged.
                val model = item.copy(newAdsCount = 0, hasNewAds = false, isNew = false)
                updateBlocks(model)
                subscriptionsUnreadCounterStorage.markRead()
            }
            // A null categories tree becomes an empty list, so the router always receives a
            // non-null list.
            multiModuleRouter.openFilterResults(item.filter, item.filter.categoriesTree ?: emptyList(), 1, item.id)
        }
    }

    fun showDeleteAllDialog() {
        val icon = DrawableIds.ic_warning
        val title = resStorage.getString(StringIds.subscriptions_unfollow_searches)
        val descRes = resStorage.getString(StringIds.subscriptions_unfollow_searches_message)
        val cancelText = resStorage.getString(StringIds.all_cancel)
        val actionText = resStorage.getString(StringIds.all_delete)
        val negativeStyle = StyleResources.lalafoRoundGreenCornerButtonStyle
        val positiveStyle = StyleResources.lalafoRoundPinkCornerButtonStyle
        // Id 311 routes the user's choice to the listener that handleDeleteAllSearches registers.
        val bundle = AlertDialogBundle(
            311,
            title = title,
            desc = descRes,
            icon = icon,
            positiveButton = actionText,
            positiveStyle = positiveStyle,
            negativeButton = cancelText,
            negativeStyle = negativeStyle,
            isCancelable = true
        )
        appRouter.showDialog(AlertDialogCommand(bundle))
    }

    fun showDeleteDialog(item: SearchSubscriptionVM) {
        val icon = DrawableIds.ic_warning
        val title = resStorage.getString(StringIds.subscriptions_unfollow_search_title)
        val descRes = resStorage.getString(StringIds.subscriptions_one_unfollow_searches_message)
        val cancelText = resStorage.getString(StringIds.all_cancel)
        val actionText = resStorage.getString(StringIds.all_delete)
        val negativeStyle = StyleResources.lalafoRoundGreenCornerButtonStyle
        val positiveStyle = StyleResources.lalafoRoundPinkCornerButtonStyle
        // Id 312 with SearchesIdExtra lets onDeleteConfirmed know which item to delete.
        val bundle = AlertDialogBundle(
            312,
            SearchesIdExtra(item),
            title = title,
            desc = descRes,
            icon = icon,
            positiveButton = actionText,
            positiveStyle = positiveStyle,
            negativeButton = cancelText,
            negativeStyle = negativeStyle,
            isCancelable = true
        )
        appRouter.showDialog(AlertDialogCommand(bundle))
    }

    override fun onAttachView() {
        super.onAttachView()
        // A logged-out user gets no dialog listeners and no refresh subscription, so dialog
        // results are not handled on this screen.
        if (!userStorage.isLoggedIn) {
            return
        }

        handleDeleteAllSearches()
        handleDeleteSearch()
        subscribeUnFolow()
        viewScope.launch {
            // Each RefreshSubscriptionsEvent calls onRefresh, which launches its own coroutine.
            // Collection stops when viewScope is cancelled.
            eventBus.subscribe(EventFactory.createEvent("REFRESH_ALL_SUBSCRIPTION_EVENT", RefreshSubscriptionsEvent::class.java)).collect {
                onRefresh()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            // Runs in presenterScope and suspends until the login state is known. Nothing loads
            // for a logged-out user.
            if (userStorage.awaitIsLoggedIn()) {
                loadData(false)
            }
        }
    }

    private fun subscribeUnFolow() {
        // Results for id 314 reach onUnfollowConfirmed. No dialog in this class uses that id, so
        // it reacts only to dialogs opened elsewhere.
        resultHandler.setResultListener(314) { result ->
            onUnfollowConfirmed(result)
        }
    }

    private fun onUnfollowConfirmed(result: Any?) {
        // Results that are not AlertDialogResult, or whose status is negative, are ignored. A
        // positive result opens a second confirmation, and the deletion happens only through its
        // 312 result.
        if (result !is AlertDialogResult || !result.status) {
            return
        }
        // Expects the 314 dialog to carry a SearchesIdExtra as its extra.
        val data = result.extra as SearchesIdExtra
        showDeleteSearchDialog(data.item)
    }

    private fun handleDeleteAllSearches() {
        resultHandler.setResultListener(311) { result ->
            onDeleteAllConfirmed(result)
        }
    }

    private fun onDeleteAllConfirmed(result: Any?) {
        // Requires the result to be an AlertDialogResult. Unlike onUnfollowConfirmed, there is no
        // type check before the cast.
        val alertResult = result as AlertDialogResult
        if (alertResult.status) {
            viewScope.launch {
                // On success the block clears isDeleting, sets isEmpty and empties the blocks only
                // after the server call and the bus post. On error, isDeleting is reset and the
                // error is reported, and only network and API exceptions show a toast. Other
                // errors are reported without a message to the user.
                catchErrors(
                    block = {
                        mutableUiState.value = mutableUiState.value.copy(isDeleting = true)
                        searchesOperations.deleteAllSubscriptions()
                        subscriptionsAnalytics.trackDeleteAll()
                        val data = RefreshSubscriptionsEvent()
                        val key = EventFactory.createEvent("DELETE_ALL_SUBSCRIPTION_EVENT", RefreshSubscriptionsEvent::class.java, true)
                        eventBus.post(key, data)
                        mutableUiState.value =
                            mutableUiState.value.copy(
                                isDeleting = false,
                                isEmpty = true,
                                blocks = emptyList<FilterParamModelBase>().toParamBlocks()
                            )
                    },
                    onError = {
                        mutableUiState.value = mutableUiState.value.copy(isDeleting = false)
                        RxErrorReporter.report(it, RxCrimeScene.scene())
                        when (it) {
                            is NetworkException -> {
                                toaster.showMessage(resStorage.networkErrorMessage())
                            }
                            is BaseApiException -> {
                                toaster.showMessage(resStorage.apiErrorMessage())
                            }
                        }
                    }
                )

            }
        }
    }

    /**
     * This is a shorter variant with no description or button styles. It reuses id 312, so a
     * confirmation goes to the same onDeleteConfirmed as showDeleteDialog.
     */
    private fun showDeleteSearchDialog(item: SearchSubscriptionVM) {
        val icon = DrawableIds.ic_warning
        val title = resStorage.getString(StringIds.subscriptions_unfollow_search_title)
        val negativeButton = resStorage.getString(StringIds.all_cancel)
        val positiveButton = resStorage.getString(StringIds.all_delete)

        val bundle = AlertDialogBundle(
            312,
            SearchesIdExtra(item),
            title = title,
            icon = icon,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            isCancelable = true
        )
        appRouter.showDialog(AlertDialogCommand(bundle))
    }

    private fun handleDeleteSearch() {
        resultHandler.setResultListener(312) { result ->
            onDeleteConfirmed(result)
        }
    }

    private fun onDeleteConfirmed(result: Any?) {
        // The cast requires an AlertDialogResult, and on a positive status the extra must be a
        // SearchesIdExtra.
        result.let { it as AlertDialogResult }.let { r ->
            if (r.status) {
                val data = r.extra as SearchesIdExtra
                // The local list changes only after deleteSubscriptions returns. remove drops the
                // first element equal to data.item; if none is equal, the list stays as it was but
                // isEmpty is still recomputed. The SUBSCRIPTION_STATUS_EVENT carries null and the
                // deleted id.
                viewScope.launch {
                    catchErrors(
                        block = {
                            mutableUiState.value = mutableUiState.value.copy(isDeleting = true)
                            searchesOperations.deleteSubscriptions(listOf(data.item.id))
                            subscriptionsAnalytics.trackDeleteOne()
                            val blocks = mutableUiState.value.blocks.items.toMutableList()
                            blocks.remove(data.item)
                            mutableUiState.value =
                                mutableUiState.value.copy(
                                    isDeleting = false,
                                    blocks = blocks.toParamBlocks(),
                                    isEmpty = blocks.isEmpty()
                                )
                            val event = SubscriptionStatusEvent(null, data.item.id)
                            val key = EventFactory.createEvent("SUBSCRIPTION_STATUS_EVENT", SubscriptionStatusEvent::class.java, true)
                            eventBus.post(key, event)
                        },
                        onError = {
                            mutableUiState.value = mutableUiState.value.copy(isDeleting = false)
                            RxErrorReporter.report(it, RxCrimeScene.scene())
                            when (it) {
                                is NetworkException -> {
                                    toaster.showMessage(resStorage.networkErrorMessage())
                                }
                                is BaseApiException -> {
                                    toaster.showMessage(resStorage.apiErrorMessage())
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * For a refresh, the flow emits the server list once. Otherwise it emits four skeleton items,
     * then the server list, and each emission replaces the blocks. For example, an initial load
     * first shows 4 placeholders with isEmpty false, then a list of 2 searches with isEmpty false,
     * or an empty list with isEmpty true.
     */
    private suspend fun loadData(refresh: Boolean) {
        if (refresh) {
            // Only the refresh path raises isLoading; every emission and both error branches lower
            // it.
            mutableUiState.value = mutableUiState.value.copy(isLoading = true)
        }
        val searches = if (refresh) {
            flow { emit(searchesOperations.getSubscriptions()) }
        } else {
            flow {
                // Skeleton placeholders shown until the real list arrives
                val items = listOf(
                    SkeletonItem(IdGenerator.newId()),
                    SkeletonItem(IdGenerator.newId()),
                    SkeletonItem(IdGenerator.newId()),
                    SkeletonItem(IdGenerator.newId())
                )
                emit(items)
                // If this fetch throws after the skeletons were emitted, onError replaces them
                // with an empty list and an error flag.
                emit(searchesOperations.getSubscriptions())
            }
        }

        // Each emission clears both error flags. A network exception sets the network error
        // state, and any other error sets the api error state; both empty the blocks.
        catchErrors(
            block = {
                searches
                    .map { it.toMutableList() }
                    .flowOn(coroutineDispatchers.background())
                    .collect { searches ->
                        mutableUiState.value = mutableUiState.value.copy(
                            isLoading = false,
                            isNetworkError = false,
                            isApiError = false,
                            isEmpty = searches.isEmpty(),
                            blocks = searches.toParamBlocks()
                        )
                    }
            },
            onError = {
                RxErrorReporter.report(it, RxCrimeScene.scene())
                when (it) {
                    is NetworkException -> {
                        // isEmpty stays false for errors, so the state shows the network error
                        // rather than the empty state.
                        mutableUiState.value = mutableUiState.value.copy(
                            isLoading = false,
                            isNetworkError = true,
                            isApiError = false,
                            isEmpty = false,
                            blocks = emptyList<FilterParamModelBase>().toParamBlocks()
                        )
                    }
                    else -> {
                        // Any throwable that is not a NetworkException, including a
                        // BaseApiException, lands here as an API error.
                        mutableUiState.value = mutableUiState.value.copy(
                            isLoading = false,
                            isNetworkError = false,
                            isApiError = true,
                            isEmpty = false,
                            blocks = emptyList<FilterParamModelBase>().toParamBlocks()
                        )
                    }
                }
            }
        )
    }

    /**
     * The state is captured before reduceParam suspends and written back with copy, so a change to
     * mutableUiState made while the dispatcher runs would be replaced by this write.
     */
    private suspend fun updateBlocks(param: FilterParamModelBase) {
        val state = mutableUiState.value
        val updatedBlocks = reduceParam(state.blocks, param)
        mutableUiState.value = state.copy(blocks = updatedBlocks)
    }

    private suspend fun reduceParam(params: ParamBlocks, param: FilterParamModelBase): ParamBlocks {
        // The list copy and the search run on the io dispatcher, and the result returns to the
        // caller's context.
        return withContext(coroutineDispatchers.io()) {
            val blocks = params.items.toMutableList()
            // This finds the first element whose id matches param and takes its position. For
            // example, with ids [a, b, c] and param id b, index is 1 and b is replaced.
            val index = blocks
                .indexOf(blocks.firstOrNull { it.id() == param.id() })
            // When no element has that id, the original ParamBlocks is returned unchanged, so
            // updateBlocks writes back the same blocks.
            if (index == -1) {
                params
            } else {
                blocks[index] = param
                blocks.toParamBlocks()
            }
        }
    }

}
