/*
 * Runs the cart screen by loading cart ads through CartOperations and turning them with
 * CartReducer into list rows and bottom-panel data, which it publishes on StateFlows the view
 * observes. Each user action (remove one or all, move to favorites, place an order) runs in a
 * coroutine wrapped by exceptionsHandler, pairing a block with an error handler, and the remove
 * and move actions end by reloading the cart. Dialogs and auth screens send their results back
 * through ResultHandler under the request codes in Cart: onCreate registers those handlers and
 * onDestroy unregisters them. Feed binding, ad actions, checkout and delivery info come from the
 * delegates the class implements by delegation. Each time the view attaches, it reloads the cart
 * and listens for a queued event that retries checkout.
 */
package classifieds.yalla.features.cart

import app.cart.feed.CartUserGroupFeed
import app.navigation.MultiModuleRouter
import app.resources2.DrawableIds
import app.resources4.StringResources
import analytics.events.AttrIds
import analytics.events.Ids
import analytics.events.Strings
import app.subscription.event.WalletBalanceChangedEvent
import common.model.ErrorUiState
import common.model.LoadingUiState
import feed.items.FeedCartAnalyticsDelegate
import feed.FeedScrollStateDelegate
import feed.items.FeedView
import data.storage.factory.toAmount
import alertlist.AlertListDialogScreen
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.ads_presentation.delegate.AdCartDelegate
import classifieds.yalla.deeplink.data.model.ButtonVM
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.buyer.AdPageScreen
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.cart.bundle.CartMoveAllToFavoritesExtra
import classifieds.yalla.features.cart.bundle.CartMoveToFavoritesExtra
import classifieds.yalla.features.cart.checkout.delegate.CheckoutFormDelegate
import classifieds.yalla.features.cart.data.CartOperations
import classifieds.yalla.features.cart.models.AdjustDataForCartEvent
import classifieds.yalla.features.cart.models.CartBottomPanelFeed
import classifieds.yalla.features.cart.reducer.CartReducer
import classifieds.yalla.features.cart.storage.CartStorage
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.profile.ProfileOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.cart.models.CartAdItem
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import classifieds.yalla.feed_presentation.model.FeedTypeModel
import classifieds.yalla.feed_presentation.ui.favorites.FavoritesBundle
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.platform.Connectivity
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogBundle
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogCell
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogResult
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.navigation.bundles.AdExtra
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import classifieds.yalla.shared.presentation.model.Extra
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate
import results.ResultHandler
import toast.Toaster
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implements seven delegate interfaces by forwarding to the injected instances, so unqualified
 * calls below such as bindFeed, setCartPagingData, adCartClick, onCreateAdActions, getUtpDelivery
 * and onMakeOrderClickBody are served by those delegates and not by this class. The internal
 * properties can also be read by other code in the same module.
 */
class CartViewModel(
    internal val appRouter: AppRouter,
    private val tabMenuRouter: TabMenuRouter,
    private val connectivity: Connectivity,
    private val resultHandler: ResultHandler,
    private val resStorage: LocalizedResources,
    internal val cartOperations: CartOperations,
    internal val userStorage: UserStorage,
    internal val cartAnalytics: CartAnalytics,
    private val profileOperations: ProfileOperations,
    private val eventBus: EventBus,
    internal val toaster: Toaster,
    private val cartStorage: CartStorage,
    private val cartReducer: CartReducer,
    private val adjustCartAnalyticInteractor: AdjustCartAnalyticInteractor,
    private val multiModuleRouter: MultiModuleRouter,
    utpDeliveryDelegate: UtpDeliveryDelegate,
    checkoutFormDelegate: CheckoutFormDelegate,
    adActionDelegate: AdActionsDelegate,
    adCartDelegate: AdCartDelegate,
    feedCartFeedDelegate: FeedView,
    feedScrollStateDelegate: FeedScrollStateDelegate,
    feedCartAnalyticsDelegate: FeedCartAnalyticsDelegate,
) : BaseViewModel(),
    UtpDeliveryDelegate by utpDeliveryDelegate,
    CheckoutFormDelegate by checkoutFormDelegate,
    FeedScrollStateDelegate by feedScrollStateDelegate,
    AdActionsDelegate by adActionDelegate,
    AdCartDelegate by adCartDelegate,
    FeedCartAnalyticsDelegate by feedCartAnalyticsDelegate,
    FeedView by feedCartFeedDelegate {
    

    /**
     * Data
     */
    internal val mutableBottomPanel =
        MutableStateFlow(value = CartBottomPanelFeed())
    /**
     * Holds mixed row types built by cartReducer, so code that needs only ads filters it with
     * filterIsInstance<CartAdItem>(), as onMakeOrderClick and onRemoveAllToFavoriteBlock do.
     */
    internal val mutableCartItems = MutableStateFlow(value = listOf<Any>())
    /**
     * Only cartButtonClick changes this flag: it sets loading to true, and the callback passed to
     * adCartClick sets it back to false.
     */
    internal val mutableLoading = MutableStateFlow(value = LoadingUiState())
    private val mutableError = MutableStateFlow(value = ErrorUiState())
    /**
     * Starts as true, so hasItemsState reports items until the first successful load replaces it
     * through updateCartState.
     */
    private val mutableHasItems = MutableStateFlow(true)

    /**
     * Exposed state
     */

    val bottomPanelState: StateFlow<CartBottomPanelFeed> = mutableBottomPanel
    /**
     * Read-only views of the mutable flows above, so the view can observe the state but not change
     * it.
     */
    val data: StateFlow<List<Any>> = mutableCartItems
    val isLoading: StateFlow<LoadingUiState> = mutableLoading
    val errorState: StateFlow<ErrorUiState> = mutableError
    val hasItemsState: StateFlow<Boolean> = mutableHasItems

    /**
     * Operations
     */

    fun navigateBack() {
        // Pops the cart first and then switches to the home tab, so the user lands on home instead
        // of the screen beneath the cart.
        appRouter.popScreen()
        tabMenuRouter.navigateToHomeTab()
    }

    /**
     * Called on every view attach, after each successful remove or move, on retry, and as a
     * callback from cartButtonClick.
     */
    internal fun loadCartAds() {
        // Sets up the feed delegate's paging for the cart before the one-shot fetch below runs.
        setCartPagingData(presenterScope)

        // A failed fetch goes to loadCartAdsHandler, which sets an error flag; the list and bottom
        // panel keep their last values.
        presenterScope.launch {
            exceptionsHandler(
                block = ::loadCartAdsBlock,
                onError = ::loadCartAdsHandler,
            )
        }
    }

    /**
     * Passes the ad's own trackingInfos with it so the ad page can report where it was opened
     * from.
     */
    fun openAdPage(item: CartAdItem) {
        appRouter.navigateToScreen(
            screen =
                AdPageScreen(
                    args =
                        AdPageBundle(
                            ad = item.ad,
                            trackingInfos = item.ad.trackingInfos,
                        ),
                ),
        )
    }

    fun openSellerProfile(item: CartUserGroupFeed) {
        appRouter.navigateToScreen(
            screen =
                SellerProfileScreen(
                    bundle =
                        SellerProfileBundle(
                            userId = item.id,
                        ),
                ),
        )
    }

    /**
     * The chosen cell comes back to the WHAT_ALERT_LIST_DIALOG handler in onCreate, which matches
     * it by cell id (Ids.cart__remove_all or Ids.cart__save_for_later_all).
     */
    fun showCartActionsDialog() {
        appRouter.navigateToScreen(
            screen =
                AlertListDialogScreen(
                    bundle =
                        AlertListDialogBundle(
                            requestCode = Cart.WHAT_ALERT_LIST_DIALOG,
                            items =
                                listOf(
                                    AlertListDialogCell(Ids.cart__remove_all, resStorage.getString(StringResources.cart__remove_all)),
                                    AlertListDialogCell(Ids.cart__save_for_later_all, resStorage.getString(StringResources.cart__save_for_later_all)),
                                ),
                        ),
                ),
        )
    }

    /**
     * Opens a confirmation dialog whose result returns under whatDialogAccept, with extra passed
     * back unchanged so the handler knows which ad was meant. Since isCancelable is false, the
     * dialog can only be closed with one of its two buttons.
     */
    private fun showRemoveDialog(
        whatDialogAccept: Int,
        title: String,
        message: String,
        extra: Extra? = null,
    ) {
        appRouter.navigateToScreen(
            screen =
                AlertDialogScreen(
                    bundle =
                        AlertDialogBundle(
                            requestCode = whatDialogAccept,
                            extra = extra,
                            title = title,
                            message = message,
                            iconResId = DrawableIds.ic_warning,
                            yesButtonTitle = resStorage.getString(StringResources.all_delete),
                            yesButtonStyle = AttrIds.lalafoRoundPinkCornerButtonStyle,
                            noButtonTitle = resStorage.getString(StringResources.all_cancel),
                            noButtonStyle = AttrIds.lalafoRoundGreenCornerButtonStyle,
                            isCancelable = false,
                        ),
                ),
        )
    }

    /**
     * Only asks for confirmation. The actual removal happens in the WHAT_REMOVE_ITEM handler,
     * which reads the ad back from the AdExtra set here.
     */
    fun onRemoveItemClick(item: CartAdItem) {
        showRemoveDialog(
            whatDialogAccept = Cart.WHAT_REMOVE_ITEM,
            title = resStorage.getString(StringResources.cart__remove_item),
            message = resStorage.getString(StringResources.cart__item_will_be_removed_from_the_cart),
            extra = AdExtra(ad = item.ad),
        )
    }

    /**
     * Reached only after the user confirms in the dialog. Errors are shown as a toast and leave
     * the cart state as it was.
     */
    private fun onRemoveAd(ad: AdModel) {
        presenterScope.launch {
            exceptionsHandler(
                block = { onRemoveAdBlock(ad = ad) },
                onError = ::onRemoveAdHandler,
            )
        }
    }

    /**
     * Runs after WHAT_REMOVE_ALL is confirmed; errors, as with single removal, only produce a
     * toast.
     */
    private fun onRemoveAllAdsClick() {
        presenterScope.launch {
            exceptionsHandler(
                block = ::onRemoveAllAdsBlock,
                onError = ::onRemoveAllAdsHandler,
            )
        }
    }

    /**
     * Also called again from the WHAT_AUTH_FOR_MOVE_TO_FAVORITES handler with the item carried in
     * CartMoveToFavoritesExtra, so the move is retried after auth returns.
     */
    fun onRemoveToFavoriteClick(item: CartAdItem) {
        presenterScope.launch {
            // When loadTop() returns false, nothing is moved here; the auth screen opens instead,
            // and the move resumes through the result handler.
            if (userStorage.loadTop()) {
                exceptionsHandler(
                    block = { onRemoveToFavoriteBlock(item = item) },
                    onError = ::onRemoveToFavoriteHandler,
                )
            } else {
                appRouter.navigateToScreen(
                    screen =
                        AuthScreen(
                            args =
                                AuthBundle(
                                    requestCode = Cart.WHAT_AUTH_FOR_MOVE_TO_FAVORITES,
                                    extra = CartMoveToFavoritesExtra(item = item),
                                    unauthorisedKey = false,
                                ),
                        ),
                )
            }
        }
    }

    private fun onRemoveAllToFavoriteClick() {
        // Returns early on an empty list. Because data holds every row type, any row at all lets
        // the call go on.
        if (data.value.isEmpty()) return
        viewScope.launch {
            if (userStorage.loadTop()) {
                exceptionsHandler(
                    block = ::onRemoveAllToFavoriteBlock,
                    onError = ::onRemoveAllToFavoriteHandler,
                )
            } else {
                appRouter.navigateToScreen(
                    screen =
                        AuthScreen(
                            args =
                                AuthBundle(
                                    requestCode = Cart.WHAT_AUTH_FOR_MOVE_TO_FAVORITES,
                                    extra = CartMoveAllToFavoritesExtra(),
                                    unauthorisedKey = false,
                                ),
                        ),
                )
            }
        }
    }

    /**
     * Also re-run from onAttachView with skipGovIdentityCheck = true when a GOV_IDENTITY_SUCCESS
     * event arrives; trackAnalytics keeps its default of true there.
     */
    fun onMakeOrderClick(trackAnalytics: Boolean = true, skipGovIdentityCheck: Boolean = false) {
        viewScope.launch {
            // Builds the analytics payload from the current snapshot of ad rows and bottom-panel
            // amounts before the order starts. A null wallet price or delivery price passes null,
            // because of ?.toAmount().
            val adjustForCartEvent =
                adjustCartAnalyticInteractor.mapAnalyticData(
                    list = mutableCartItems.value.filterIsInstance<CartAdItem>(),
                    totalPrice = mutableBottomPanel.value.totalWalletPrice?.toAmount(),
                    deliveryPrice = mutableBottomPanel.value.deliveryWalletPrice?.toAmount(),
                    currency = mutableBottomPanel.value.walletCurrencyForAdjustAnalytics,
                )
            // A failed order is reported to analytics and, for API errors, shown as a toast
            // (onMakeOrderClickError); the error state flows are left untouched.
            exceptionsHandler(
                block = { onMakeOrderBlock(adjustForCartEvent, skipGovIdentityCheck, trackAnalytics) },
                onError = { onMakeOrderHandler(adjustForCartEvent, it) },
            )
        }
    }

    /**
     * When loadTop() is true, it pops the cart and shows the favorites tab; otherwise it asks for
     * auth, and the WHAT_AUTH_FOR_GO_TO_FAVORITES handler calls this method again.
     */
    fun goToFavorites() {
        presenterScope.launch {
            if (userStorage.loadTop()) {
                appRouter.popScreen()
                tabMenuRouter.showTabWithArgs(
                    "FAVORITES_TAB",
                    FavoritesBundle(),
                )
            } else {
                appRouter.navigateToScreen(
                    screen =
                        AuthScreen(
                            args =
                                AuthBundle(
                                    requestCode = Cart.WHAT_AUTH_FOR_GO_TO_FAVORITES,
                                    unauthorisedKey = false,
                                ),
                        ),
                )
            }
        }
    }

    /**
     * Shows the info dialog only while cartStorage says it is needed. It marks the dialog as shown
     * before opening it, so later moves skip it as soon as the flag is stored.
     */
    private fun openRemoveInfoDialog() {
        viewScope.launch {
            if (!cartStorage.isNeedToShowRemoveToFavoritesInfoDialog()) {
                return@launch
            }
            cartStorage.markRemoveToFavoritesInfoDialogShown()
            appRouter.navigateToScreen(
                screen =
                    AlertDialogScreen(
                        bundle =
                            AlertDialogBundle(
                                iconResId = DrawableIds.ic_favorites_empty_state,
                                title = resStorage.getString(StringResources.cart__item_added_to_favorites),
                                message = resStorage.getString(StringResources.cart__favorites_save),
                                okButtonTitle = resStorage.getString(Strings.ok),
                                isCancelable = false,
                            ),
                    ),
            )
        }
    }


    /**
     * Click interface
     */

    fun cartButtonClick(buttonId: Long) {
        // Turns loading on right away; the third argument to adCartClick turns it off, and
        // loadCartAds is passed as the second.
        mutableLoading.update {
            it.copy(loading = true)
        }
        adCartClick(
            buttonId,
            ::loadCartAds,
            { mutableLoading.update { it.copy(loading = false) } },
        )
    }

    /**
     * Records the button's action for analytics before opening the web page built from the action,
     * url and link.
     */
    fun onDeeplinkClick(deeplink: ButtonVM) {
        cartAnalytics.trackCartButtonClick(deeplink.action.action)
        multiModuleRouter.goToWebPage(deeplink.action.action, deeplink.action.url, deeplink.action.link)
    }

    /**
     * Does nothing while offline, so any error flags set earlier stay visible until a retry made
     * while connected succeeds.
     */
    fun onRetry() {
        if (connectivity.isConnected) {
            loadCartAds()
        }
    }


    /**
     * Reducer
     */

    private fun updateCartState(listItems: List<Any>, bottomPanelFeed: CartBottomPanelFeed) {
        // Clears both error flags first, so a successful load hides any earlier network or
        // unknown-error message.
        mutableError.value = mutableError.value.copy(showNetworkErrorMessage = false, showUnknownErrorMessage = false)
        mutableCartItems.value = listItems
        mutableBottomPanel.value = bottomPanelFeed
        // Derived from the new list: an empty reducer result sets hasItemsState to false.
        mutableHasItems.value = listItems.isNotEmpty()
    }

    /**
     * Every throwable is logged, but only NetworkException (checked first) and BaseApiException
     * set a flag; any other error leaves the error state unchanged.
     */
    private fun handleError(cause: Throwable) {
        RxErrorReporter.logThrowable(cause, RxCrimeScene.create())
        when (cause) {
            is NetworkException -> mutableError.value = mutableError.value.copy(showNetworkErrorMessage = true)
            is BaseApiException -> mutableError.value = mutableError.value.copy(showUnknownErrorMessage = true)
        }
    }

    /**
     * Launches on its own and is not awaited by callers, so the cart reload that follows in the
     * remove blocks runs alongside it. Failures are only logged.
     */
    private fun reloadUser() {
        viewScope.launch {
            exceptionsHandler(
                block = ::reloadUserBlock,
                onError = ::reloadUserHandler,
            )
        }
    }


    /**
     * Requests
     */

    private suspend fun loadCartAdsBlock() {
        val cart = cartOperations.getCartAds()
        // The reducer returns a pair that is unpacked into the list rows and the bottom panel,
        // which updateCartState then publishes together.
        cartReducer.reduce(cart).let { (items, bottomPanel) -> updateCartState(items, bottomPanel) }
    }

    private suspend fun loadCartAdsHandler(cause: Throwable) {
        handleError(cause)
    }

    /**
     * If removeAd throws, the user reload and cart reload are both skipped and the error handler
     * shows a toast.
     */
    private suspend fun onRemoveAdBlock(ad: AdModel) {
        cartOperations.removeAd(ad.id)
        reloadUser()
        loadCartAds()
    }

    private suspend fun onRemoveAdHandler(cause: Throwable) {
        toaster.showError(cause)
    }

    private suspend fun onRemoveAllAdsBlock() {
        cartOperations.removeAllAds()
        reloadUser()
        loadCartAds()
    }

    private suspend fun onRemoveAllAdsHandler(cause: Throwable) {
        toaster.showError(cause)
    }

    private suspend fun onRemoveToFavoriteBlock(item: CartAdItem) {
        cartOperations.moveAdToFavorites(item.ad.id)
        // openRemoveInfoDialog launches its own coroutine and returns at once, so loadCartAds
        // starts without waiting for the dialog check.
        openRemoveInfoDialog()
        loadCartAds()
    }

    private suspend fun onRemoveToFavoriteHandler(cause: Throwable) {
        toaster.showError(cause)
    }

    private suspend fun onRemoveAllToFavoriteBlock() {
        // Sends the current ad rows as they are now, not a fresh fetch, so ads shown on screen are
        // the ones moved.
        cartOperations.removeAllAdsToFavorites(mutableCartItems.value.filterIsInstance<CartAdItem>())
        openRemoveInfoDialog()
        loadCartAds()
    }

    private suspend fun onRemoveAllToFavoriteHandler(cause: Throwable) {
        toaster.showError(cause)
    }

    private suspend fun onMakeOrderBlock(
        event: AdjustDataForCartEvent,
        skipGovIdentityCheck: Boolean,
        trackAnalytics: Boolean,
    ) {
        // When trackAnalytics is false, the makeAnOrder event is skipped but the order flow itself
        // still runs.
        if (trackAnalytics) {
            cartAnalytics.makeAnOrder(event)
        }
        onMakeOrderClickBody(event, skipGovIdentityCheck, trackAnalytics)
    }

    private suspend fun onMakeOrderHandler(event: AdjustDataForCartEvent, cause: Throwable) {
        onMakeOrderClickError(event, cause)
    }

    /**
     * Refreshes the user through getMyUser, passing userStorage.loadFeatured().
     */
    private suspend fun reloadUserBlock() {
        profileOperations.getMyUser(userStorage.loadFeatured())
    }

    private suspend fun reloadUserHandler(cause: Throwable) {
        RxErrorReporter.logThrowable(cause, RxCrimeScene.create())
    }


    /**
     * ViewModel lifecycle
     */

    override fun onCreate() {
        super.onCreate()

        setScreenName(screen = "cart")
        // Binds the feed delegate to the cart feed type on presenterScope; loadCartAds later sets
        // up its paging.
        bindFeed(presenterScope, FeedTypeModel.Cart)

        // Sets up the ad-actions delegate with fixed cart-specific arguments: screen and feed
        // labels, an empty FilterModel, 0 and an empty string.
        onCreateAdActions(
            presenterScope,
            "cart",
            FilterModel(),
            0,
            "",
            "cart_feed",
            "listing",
        )

        // Delivery info is fetched in its own coroutine, so onCreate goes on to register result
        // handlers without waiting for it.
        presenterScope.launch {
            getUtpDelivery()
        }

        // Each request code gets exactly one handler here, and onDestroy unregisters the same six
        // codes; a new code needs entries in both places.
        resultHandler.run {
            register<AuthBundle>(Cart.WHAT_AUTH_FOR_MOVE_TO_FAVORITES) {
                // The extra decides whether a single item or all items are moved after auth; an
                // extra of any other type is ignored.
                when (val extra = it.extra) {
                    is CartMoveToFavoritesExtra -> onRemoveToFavoriteClick(item = extra.item)
                    is CartMoveAllToFavoritesExtra -> onRemoveAllToFavoriteClick()
                }
            }
            register<AuthBundle>(Cart.WHAT_AUTH_FOR_GO_TO_FAVORITES) {
                goToFavorites()
            }
            register<AuthBundle>(Cart.WHAT_AUTH_FOR_RELOAD_USER) {
            }
            // Removing everything needs a second confirmation through WHAT_REMOVE_ALL, while
            // saving for later starts the move right away; cell ids that match neither do nothing.
            register<AlertListDialogResult>(Cart.WHAT_ALERT_LIST_DIALOG) {
                if (it.selectedCell.id == Ids.cart__save_for_later_all) {
                    onRemoveAllToFavoriteClick()
                } else if (it.selectedCell.id == Ids.cart__remove_all) {
                    showRemoveDialog(
                        whatDialogAccept = Cart.WHAT_REMOVE_ALL,
                        title = resStorage.getString(StringResources.cart__remove_all_2),
                        message = resStorage.getString(StringResources.cart__all_items_will_be_removed_from_the_cart),
                    )
                }
            }
            // status is false when the user declines, and then nothing is removed.
            register<AlertDialogResult>(Cart.WHAT_REMOVE_ALL) {
                if (it.status) {
                    onRemoveAllAdsClick()
                }
            }
            register<AlertDialogResult>(Cart.WHAT_REMOVE_ITEM) {
                if (it.status) {
                    // Expects the AdExtra that onRemoveItemClick put into the dialog bundle.
                    onRemoveAd(ad = (it.extra as AdExtra).ad)
                }
            }
        }
    }

    override fun onAttachView() {
        super.onAttachView()
        // The queue is looked up or created by name and event class. Each event it delivers,
        // replayed ones included, starts checkout again without the government identity check.
        viewScope.launch {
            eventBus
                .observe(
                        QueueRegistry.getOrCreateQueue(
                            "GOV_IDENTITY_SUCCESS",
                            WalletBalanceChangedEvent::class.java,
                        ),
                )
                .collectReplayQueue {
                    onMakeOrderClick(skipGovIdentityCheck = true)
                }
        }
        // Reloads on every attach, so the cart is refreshed whenever the screen is shown again.
        loadCartAds()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same six request codes that onCreate registered, so no stale handler
        // remains once this view model is gone.
        resultHandler.run {
            unregister(Cart.WHAT_AUTH_FOR_RELOAD_USER)
            unregister(Cart.WHAT_AUTH_FOR_GO_TO_FAVORITES)
            unregister(Cart.WHAT_AUTH_FOR_MOVE_TO_FAVORITES)
            unregister(Cart.WHAT_ALERT_LIST_DIALOG)
            unregister(Cart.WHAT_REMOVE_ALL)
            unregister(Cart.WHAT_REMOVE_ITEM)
        }
    }

    /**
     * Always returns true to show the back press was handled, after popping to the root screen.
     */
    fun onBackPressed(): Boolean {
        appRouter.popToRoot()
        return true
    }

    /**
     * Request codes that tie each dialog or auth result to its handler in onCreate. The six values
     * are distinct, so each result reaches only the handler meant for it.
     */
    internal object Cart {
        const val WHAT_REMOVE_ALL = 574

        const val WHAT_ALERT_LIST_DIALOG = 573

        const val WHAT_AUTH_FOR_MOVE_TO_FAVORITES = 575

        const val WHAT_AUTH_FOR_GO_TO_FAVORITES = 577

        const val WHAT_AUTH_FOR_RELOAD_USER = 576

        const val WHAT_REMOVE_ITEM = 578
    }
}
