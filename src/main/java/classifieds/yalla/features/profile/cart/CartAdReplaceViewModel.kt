/*
 * Runs a screen that loads an ad to replace together with candidate ads, then swaps one of them in
 * after the user confirms in a dialog. The bundle must be set before the view attaches, because
 * every load and replace reads its ad id. The replace button opens a dialog with request code 615,
 * and the handler registered in onCreate sends its result to replaceAd; that handler is
 * unregistered in onDestroy. Loading, refreshing, replacing and the item list are exposed as
 * separate StateFlows, and every exit path pops back to the router root.
 */
package classifieds.yalla.features.profile.cart

import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import cartadreplace.CartAdReplaceUIState
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.buyer.AdPageScreen
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.profile.cart.models.CartAdItem
import classifieds.yalla.platform.Connectivity
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonList
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogBundle
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogScreen
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogResult
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.AdExtra
import app.subscription.event.AdReplacedEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.resources4.StringResources
import results.ResultHandler
import toast.Toaster
import app.resources2.DrawableIds

class CartAdReplaceViewModel(
    private val router: AppRouter,
    private val toaster: Toaster,
    private val interactor: CartAdReplaceInteractor,
    private val connectivity: Connectivity,
    private val resourceStorage: LocalizedResources,
    private val resultHandler: ResultHandler,
    private val analytics: CartAdReplaceAnalytics,
    private val eventBus: EventBus
) : BaseViewModel(), BackPressHandler {

    /**
     * Lateinit, so calling loadData or replaceAd before setBundle throws when adId or limitType is
     * read.
     */
    private lateinit var bundle: CartAdReplaceBundle

    private val mutableState: MutableStateFlow<CartAdReplaceUIState> = MutableStateFlow(CartAdReplaceUIState())
    val state: StateFlow<CartAdReplaceUIState> = mutableState

    /**
     * Holds the replaceWith list from the interactor as untyped items; it is replaced only after a
     * successful load and is left unchanged on failure.
     */
    private val mutableItems: MutableStateFlow<List<Any>> = MutableStateFlow(listOf())
    val items: StateFlow<List<Any>> = mutableItems

    /**
     * Set for the duration of a replace request and cleared on both the success and failure paths,
     * so a failed request does not leave it stuck true.
     */
    private val mutableReplacing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val replacing: StateFlow<Boolean> = mutableReplacing

    /**
     * True only during a swipe-refresh load; a plain load uses isLoading in the UI state instead.
     */
    private val mutableRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = mutableRefreshing

    fun setBundle(bundle: CartAdReplaceBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        // 615 identifies the replace confirmation dialog
        resultHandler.register(615) { result: AlertButtonsListDialogResult -> handleReplaceDialogResult(result) }
    }

    /**
     * Any button other than Confirm, including the green cancel button, is counted as a cancel.
     * The extra is cast to AdExtra because onReplaceButtonClick always attaches one.
     */
    private fun handleReplaceDialogResult(result: AlertButtonsListDialogResult) {
        if (result.button is AlertButtonList.Confirm) {
            val ad = (result.extra as AdExtra).ad
            replaceAd(ad)
        } else {
            presenterScope.launch { analytics.onAdReplaceCancelButtonClick() }
        }
    }

    /**
     * A swipe refresh sets refreshing and leaves isLoading false, while a normal load does the
     * reverse. For example, loadData(true) gives refreshing=true and isLoading=false. Success
     * clears both error flags and shows the empty state when replaceWith has no items.
     */
    suspend fun loadData(isSwipeRefresh: Boolean) = exceptionsHandler({
        mutableRefreshing.value = isSwipeRefresh
        mutableState.value = state.value.copy(isLoading = !isSwipeRefresh)
        val result = interactor.getAds(bundle.limitType, bundle.adId)
        val empty = result.replaceWith.isEmpty()
        if (empty) analytics.onEmptyErrorShown()
        mutableRefreshing.value = false
        mutableState.value = state.value.copy(
            isLoading = false,
            showNetworkErrorMessage = false,
            showUnknownErrorMessage = false,
            showEmptyState = empty,
            adToReplace = result.adToReplace
        )
        mutableItems.value = result.replaceWith
    }, {
        RxErrorReporter.logThrowable(it, RxCrimeScene.capture())
        mutableRefreshing.value = false
        // A NetworkException shows the network message and any other throwable shows the
        // unknown-error message, so exactly one of the two is set. API errors additionally toast
        // their server message.
        val network = it is NetworkException
        mutableState.value = state.value.copy(
            isLoading = false,
            showNetworkErrorMessage = network,
            showUnknownErrorMessage = !network,
            showEmptyState = false
        )
        (it as? BaseApiException)?.let { e -> toaster.show(e.errorMessage) }
    })

    fun onEmptyActionButtonClick() {
        viewScope.launch {
            analytics.onEmptyErrorActionButtonClick()
            // Goes through onBackPressed so the replaced-ad event is queued before leaving.
            onBackPressed()
        }
    }

    fun onAdClick(item: CartAdItem) {
        // Items that can be replaced open the ad page; all other items send the user back to the
        // root.
        if (item.showReplaceButton) {
            router.navigateToScreen(AdPageScreen(AdPageBundle(item.ad, fromScreen = "ad", trackingInfos = item.ad.trackingInfos)))
        } else {
            router.popToRoot()
        }
    }

    fun onRefresh() {
        // When offline, the refresh request is dropped silently and no message is shown.
        if (connectivity.isConnected()) {
            viewScope.launch { loadData(true) }
        }
    }

    fun onReplaceButtonClick(item: CartAdItem) {
        viewScope.launch {
            analytics.onAdReplaceButtonClick()
            val title = resourceStorage.getString(StringResources.ad_cart_limits__replace_items_in_the_cart_2)
            // requestCode 615 must match the code registered in onCreate, and the AdExtra carries
            // the chosen ad back through the dialog result.
            val dialogBundle = AlertButtonsListDialogBundle(
                requestCode = 615,
                extra = AdExtra(item.ad),
                title = title,
                iconResId = DrawableIds.ic_done,
                buttons = listOf(
                    AlertButtonList.Confirm(resourceStorage.getString(StringResources.ad_cart_limits__replace)),
                    AlertButtonList.CancelGreen(resourceStorage.getString(StringResources.all_cancel))
                ),
                showCloseButton = false
            )
            router.navigateToScreen(AlertButtonsListDialogScreen(dialogBundle))
        }
    }

    /**
     * On success, analytics runs only after the interactor call returns, then the screen pops to
     * root. A BaseApiException is toasted and reported with its message; code 409 also switches to
     * the empty state. Other errors are only logged.
     */
    fun replaceAd(oldAd: AdModel) {
        presenterScope.launch {
            exceptionsHandler({
                mutableReplacing.value = true
                interactor.replaceAd(oldAd, bundle.adId)
                analytics.onAdReplaceConfirmButtonClick()
                mutableReplacing.value = false
                // Skipped when no ad to replace has loaded yet, or when it has no ad.
                state.value.adToReplace?.ad?.let { interactor.showReplacedMessage(oldAd, it) }
                router.popToRoot()
            }, {
                mutableReplacing.value = false
                RxErrorReporter.logThrowable(it, RxCrimeScene.capture())
                (it as? BaseApiException)?.let { e ->
                    analytics.onAdReplaceConfirmButtonClick(e.errorMessage)
                    toaster.show(e.errorMessage)
                    if (e.errorCode == 409) {
                        analytics.onEmptyErrorShown()
                        mutableState.value = state.value.copy(showEmptyState = true)
                    }
                }
            })
        }
    }

    override fun onAttachView() {
        super.onAttachView()
        // Runs on every attach, so reattaching reloads with the full-screen loader.
        viewScope.launch { loadData(false) }
    }

    override fun onDestroy() {
        super.onDestroy()
        resultHandler.unregister(615)
    }

    fun onRetry() {
        if (connectivity.isConnected()) {
            viewScope.launch { loadData(false) }
        }
    }

    override fun onBackPressed(): Boolean {
        // Only queues the event when the load has produced an ad to replace, keyed by that ad's
        // id.
        state.value.adToReplace?.let {
            eventBus.register(
                QueueRegistry.queueKey("AD_REPLACED_IN_CART_EVENT", AdReplacedEvent::class.java, true),
                AdReplacedEvent(it.id)
            )
        }
        router.popToRoot()
        // Always consumes the back press and returns to the root, not to the previous screen.
        return true
    }
}
