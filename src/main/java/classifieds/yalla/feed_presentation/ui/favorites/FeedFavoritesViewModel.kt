/*
 * Backs a two-tab favorites screen (saved ads and saved searches), handing feed loading to the
 * injected FeedInteractor and saved-search loading to the SearchSubscriptionsDelegate through
 * Kotlin interface delegation. On creation it loads both lists, repeats that on each reload event,
 * and listens on the "FAVORITES_CHANGED" queue to bring the ads list up to date. The selected tab
 * lives in a StateFlow that bundles and selectTab write and reloadForTab reads to pick which list
 * to reload. Alert dialog state is kept apart in a ViewStateHolder that callers set and reset.
 */
package classifieds.yalla.feed_presentation.ui.favorites

import app.state.ViewStateHolder
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import feed.items.FeedInteractor
import feed.items.SearchSubscriptionsDelegate
import app.location2.UserStorage2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.navigation.MultiModuleRouter
import classifieds.yalla.data.api.APIManager

class FeedFavoritesViewModel(
    private val eventBus: EventBus,
    private val multiModuleRouter: MultiModuleRouter,
    private val userStorageProvider: UserStorage2,
    private val defaultFeedDelegate: FeedInteractor,
    private val searchSubscriptionsDelegate: SearchSubscriptionsDelegate,
    private val apiManager: APIManager,
) : BaseViewModel(), FeedInteractor by defaultFeedDelegate, SearchSubscriptionsDelegate by searchSubscriptionsDelegate {

    enum class Tab { Ads, Searches }

    private val widgetStateHolder = ViewStateHolder()
    private val tabState = MutableStateFlow(Tab.Ads)
    val widgetStates get() = widgetStateHolder.state
    val tabFlow: StateFlow<Tab> = tabState

    override fun onCreate() {
        super.onCreate()
        loadScreen()
        // Each reload event reruns loadScreen, so the login check is applied again every time.
        subscribeForReloadEvent(presenterScope) { loadScreen() }

        presenterScope.launch {
            eventBus.observe(
                QueueRegistry.getOrCreateQueue("FAVORITES_CHANGED", ReloadAction::class.java)
            ).collect {
                // Attached screens refresh in place; otherwise the favorites link is reopened with
                // the same segment loadScreen uses.
                if (isAttached) {
                    refresh()
                } else {
                    openLink(presenterScope, "favorites") {
                        FeedInteractor.FeedLinkAction.Segment("v3/ads/my/favorite")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        refresh()
        super.onDestroy()
    }

    fun applyBundle(bundle: FavoritesBundle) {
        // A bundle with a null tab leaves the current selection unchanged.
        bundle.tab?.let { tabState.value = it }
    }

    fun selectTab(tab: Tab) {
        tabState.value = tab
    }

    fun reloadForTab() {
        when (tabState.value) {
            Tab.Ads -> refresh()
            Tab.Searches -> onCreateSearchSubscriptionsDelegate(presenterScope)
        }
    }

    fun clearFavoriteAds() {
        presenterScope.launch {
            // refresh runs in the same coroutine after the delete returns, so an exception from
            // the delete skips it.
            apiManager.deleteAllFavorites()
            refresh()
        }
    }

    fun navigate() {
        multiModuleRouter.goToFavoritesScreen()
    }

    private fun loadScreen() {
        presenterScope.launch {
            // Logged-out users get neither list, and no placeholder content is loaded either.
            if (userStorageProvider.isLoggedIn().not()) return@launch

            openLink(presenterScope, "favorites") {
                FeedInteractor.FeedLinkAction.Segment("v3/ads/my/favorite")
            }
            onCreateSearchSubscriptionsDelegate(presenterScope)
        }
    }

    fun clearWidgetStates() {
        widgetStateHolder.reset()
    }

    fun showWidgetState(state: AlertDialogState) {
        widgetStateHolder.updateState(state)
    }
}
