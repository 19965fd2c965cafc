/*
 * Keeps the wallet screen's state in three state flows: balances, an alert dialog state and an
 * exit-dialog flag. On create it loads the replenish sum and then the balances, the auto-refill
 * flag and a bonus dialog built from the new bonus balance. On attach it updates the refill mode
 * and sends tracking events. A bonus transfer calls the withdraw use case, empties the bonus
 * balance and posts a WalletBalanceChangedEvent to the event bus. Payment-method and tracking
 * calls come from the delegated WalletDelegateView and WalletAnalyticsTracker.
 */
package classifieds.yalla.wallet.ui.controller.wallet

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.presentation_base.widget.AlertDialogState
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.wallet.analytics.WalletAnalyticsTracker
import classifieds.yalla.wallet.delegate.WalletDelegateView
import classifieds.yalla.wallet.domain.use_case.WalletGetAmountBoundsUseCase
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase
import classifieds.yalla.wallet.domain.use_case.WalletWithdrawBonusesUseCase
import classifieds.yalla.wallet.model.WalletBalancesModel
import classifieds.yalla.wallet.model.WalletPriceModel
import app.subscription.event.WalletBalanceChangedEvent
import app.loyalty.LoyaltyBonusDialogFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.wallet.mapping.toPriceModel
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import text.bbcode.Identifiable
import text.bbcode.Syncable
import app.resources4.StringResources

class WalletViewModel(
    private val router: ScreenNavigator,
    private val multiModuleRouter: MultiModuleRouter,
    private val walletLoyaltyAvailableProvider: Syncable,
    private val resStorage: LocalizedResources,
    private val eventBus: EventBus,
    private val walletAlertDialogStateFactory: LoyaltyBonusDialogFactory,
    private val walletGetWalletAllBalancesUseCase: WalletGetAmountBoundsUseCase,
    private val walletGetWalletAutoRefillNewUseCase: WalletGetWalletAutoRefillNewUseCase,
    private val walletSetWalletWithdrawBonusesUseCase: WalletWithdrawBonusesUseCase,
    private val walletBusinessProfileProvider: Identifiable,
    walletDelegate: WalletDelegateView,
    walletAnalyticsDelegate: WalletAnalyticsTracker,
) : BaseViewModel(), BackPressHandler, WalletDelegateView by walletDelegate,
    WalletAnalyticsTracker by walletAnalyticsDelegate {

    /**
     * Must be set through setBundle before replaceFlow is read while the payment methods flow is
     * false, or reading it throws UninitializedPropertyAccessException; onCreate reads
     * replaceFlow.
     */
    private lateinit var bundle: WalletBundle

    private val _balanceState = MutableStateFlow(
        WalletBalancesModel.createDefault()
    )

    /**
     * Read-only view of _balanceState, so only this class writes balances.
     */
    val balanceState: StateFlow<WalletBalancesModel> get() = _balanceState

    private val _widgetState = MutableStateFlow(
        AlertDialogState()
    )

    val widgetState: StateFlow<AlertDialogState> get() = _widgetState

    private val _exitDialogVisible = MutableStateFlow(false)
    val exitDialogVisible: StateFlow<Boolean> get() = _exitDialogVisible

    // Flow id: chosen by business profile when payment methods are shown, else taken from the bundle
    private val replaceFlow: Int
        get() = when {
            // getPaymentMethodsFlow comes from the delegate. Example: shown with business profile
            // enabled gives 300053; not shown with a null bundle flowId gives 300011.
            getPaymentMethodsFlow().value -> {
                if (walletBusinessProfileProvider.isEnabled()) {
                    300053
                } else {
                    300052
                }
            }
            else -> bundle.flowId ?: 300011
        }

    private suspend fun loadBalancesData() {
        // Failures are only logged. If the balances call throws, no flow changes; if the
        // auto-refill call throws, balances are already stored but the exit flag and widget state
        // are not.
        exceptionsHandler(
            block = {
                val allBalances = walletGetWalletAllBalancesUseCase.execute()

                val mainPrice = allBalances.mainBalance.toPriceModel()
                val bonusPrice = allBalances.bonusBalance.toPriceModel()

                val currentState = _balanceState.value

                _balanceState.value = currentState.copy(
                    mainBalance = mainPrice,
                    bonusBalance = bonusPrice,
                    isBonusEnabled = walletLoyaltyAvailableProvider.sync()
                )

                _exitDialogVisible.value = walletGetWalletAutoRefillNewUseCase.execute()

                _widgetState.value = walletAlertDialogStateFactory.createBonusDialog(_balanceState.value.bonusBalance.formattedPriceWithCurrency)
            },
            onError = { throwable ->
                logThrowable(throwable, RxCrimeScene.default())
            }
        )
    }

    /**
     * Same pop as onBackPressed.
     */
    fun navigateBack() {
        router.popScreen()
    }

    fun showBonusInfo() {
        multiModuleRouter.showDialog(
            resStorage.getString(StringResources.loyalty_bonus_info_title),
            resStorage.getString(StringResources.loyalty_bonus_info_subtitle)
        )
    }

    fun openBusinessProfile() {
        // The tracking event is sent before navigation, so it is recorded even if navigation
        // fails.
        createTrackingEvent("wallet_bp", "wallet")
        // The promo code row opens the promo codes screen (goToFavoritesScreen is the router's
        // method for it).
        multiModuleRouter.goToFavoritesScreen()
    }

    /**
     * Runs in viewScope with the current flow id and payment methods flag; the two trailing false
     * flags are passed to the delegate unchanged.
     */
    fun refreshWalletState() {
        clickOnReplenish(viewScope, replaceFlow,
            getPaymentMethodsFlow().value, false, false
        )
    }

    fun clickOnTransferBonus() {
        // Runs in presenterScope, so the transfer is tied to the presenter's scope rather than the
        // view's.
        presenterScope.launch {
            // isBonusProcessing is set first so the UI can show progress. currentState is captured
            // after that, and movedSum keeps the bonus price from before the withdrawal; a bonus
            // of 50 gives movedSum 50 while the bonus balance becomes empty. The widget is hidden
            // and the event posted only after the balance update succeeds.
            exceptionsHandler(
                block = {
                    _balanceState.value = _balanceState.value.copy(
                        isBonusProcessing = true
                    )
                    val currentState = _balanceState.value
                    val oldBonusPrice = _balanceState.value.bonusBalance.price
                    val withdrawnPrice = walletSetWalletWithdrawBonusesUseCase.execute()
                    _balanceState.value = currentState.copy(
                        mainBalance = withdrawnPrice.toPriceModel(),
                        bonusBalance = WalletPriceModel.createEmpty(),
                        isBonusProcessing = false,
                        isBonusChanged = true,
                        movedSum = oldBonusPrice
                    )

                    _widgetState.value = _widgetState.value.copy(show = false)

                    val eventQueue = QueueRegistry.getOrCreateQueue(
                        "WALLET_BALANCE_CHANGED_EVENT",
                        WalletBalanceChangedEvent::class.java,
                        true
                    )

                    eventBus.register(
                        eventQueue,
                        WalletBalanceChangedEvent()
                    )
                },
                onError = { throwable ->
                    _balanceState.value = _balanceState.value.copy(isBonusProcessing = false)
                    logThrowable(throwable, RxCrimeScene.default())
                }
            )
        }
    }

    /**
     * Only the widget state's show flag changes; exitDialogVisible is left as it is.
     */
    fun cancelExitDialog() {
        _widgetState.value = _widgetState.value.copy(
            show = false
        )
    }

    /**
     * Sends the "tap" screen event before opening auto-refill.
     */
    fun onTransferClick() {
        trackScreen("tap")
        multiModuleRouter.goToWalletAutoRefill()
    }

    fun setBundle(bundle: WalletBundle) {
        this.bundle = bundle
    }

    /**
     * The show flag takes the value of canCancel directly.
     */
    fun setWidgetLoading(canCancel: Boolean) {
        _widgetState.value = _widgetState.value.copy(show = canCancel)
    }

    /**
     * Runs on every attach, unlike onCreate's loading.
     */
    override fun onAttachView() {
        super.onAttachView()

        // Clears isBonusChanged so a transfer's change marker lasts only until the next attach;
        // the auto-refill block view is tracked only while the delegate's button state is true.
        viewScope.launch {
            updateRefillMode(viewScope, false)
            trackPromoBanner(replaceFlow)

            trackScreen("view")
            _balanceState.value = _balanceState.value.copy(
                isBonusChanged = false
            )

            if (getButtonState().value) {
                trackAutoRefillBlock("view")
            }
        }
    }

    /**
     * Always consumes the back press after popping the screen.
     */
    override fun onBackPressed(): Boolean {
        router.popScreen()
        return true
    }

    override fun onCreate() {
        super.onCreate()

        // The replenish sum is requested before the balances, and both use the flow id from
        // replaceFlow at the time of the call.
        presenterScope.launch {
            loadReplenishSum(presenterScope, replaceFlow)
            loadBalancesData()
        }
    }
}
