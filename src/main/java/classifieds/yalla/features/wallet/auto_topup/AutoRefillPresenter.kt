/*
 * Runs the auto-refill settings screen. It keeps an AutoRefillState in a StateFlow for the view.
 * When the view attaches, it loads daily promotions and the saved auto-refill settings. The
 * amount, payment method and confirmation dialogs send their answers back through the
 * ResultHandler codes registered in onCreate. Saving builds an AutoRefillBody from the state plus
 * the bundle's flowId, then exits and sends result 203 true; disabling sends 203 false. setBundle
 * must run before onSave reads the lateinit bundle.
 */
package classifieds.yalla.features.wallet.auto_topup

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.features.payment.ppv.operations.CampaignAdOperations
import classifieds.yalla.features.payment.web.PaymentArguments
import classifieds.yalla.features.payment.web.PaymentWebBundle
import classifieds.yalla.features.payment.web.PaymentWebScreen
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.tracking.analytics.WalletAnalytics
import classifieds.yalla.features.wallet.auto_topup.info.AutoRefillInfoScreen
import classifieds.yalla.features.wallet.auto_topup.models.AutoRefillBody
import classifieds.yalla.features.wallet.data.WalletOperations
import classifieds.yalla.features.wallet.entity.Price
import classifieds.yalla.features.wallet.topup.TopUpWalletBundle
import classifieds.yalla.features.wallet.topup.TopUpWalletScreen
import classifieds.yalla.features.wallet.vm.AutoRefillSelectVM
import toast.Toaster
import classifieds.yalla.shared.conductor.BasePresenter2
import classifieds.yalla.shared.conductor.MvpView
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogResult
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.exceptionsHandler
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.rx.handleRxError
import classifieds.yalla.translations.data.local.ResourceStorage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import paymentresult.PaymentResult
import paymentresult.PriceSelection
import paymentresult.SelectedPaymentMethod
import com.lalafo.R
import results.ResultHandler

class AutoRefillPresenter(
    private val autoRefillStorage: AutoRefillStorage,
    private val resStorage: ResourceStorage,
    private val campaignAdOperations: CampaignAdOperations,
    private val businessOperations: BusinessOperations,
    private val walletAnalytics: WalletAnalytics,
    private val wallerOperations: WalletOperations,
    private val screenResultHandler: ResultHandler,
    private val router: AppRouter,
    private val toaster: Toaster
) : BasePresenter2<MvpView>() {
    /**
     * Every update copies the latest value. loadDailyCampaigns and fetchAutoRefillStatus can both
     * be running, and each merges its own fields into whatever the other has already written.
     */
    private val mutableUiState = MutableStateFlow(AutoRefillState())
    val uiState: StateFlow<AutoRefillState> = mutableUiState
    private lateinit var bundle: AutoRefillBundle
    /**
     * This is cleared only after a successful fetch. A failed first load is retried on the next
     * attach, while a later attach skips the fetch and keeps the user's edits in state.
     */
    private var firstLoad = true

    /**
     * Unregisters the same four result codes that onCreate registers.
     */
    override fun onDestroy() {
        super.onDestroy()
        screenResultHandler.unregister(200)
        screenResultHandler.unregister(202)
        screenResultHandler.unregister(204)
        screenResultHandler.unregister(205)
    }

    /**
     * This handles the answer to the dialog from onSwitchClicked. Confirming disables auto-refill
     * on the server. Cancelling calls onSwitchClicked(true), which turns the switch back on and
     * tracks another tap but opens no dialog, since enabled is true.
     */
    private fun onDisableConfirmed(result: AlertDialogResult) {
        if (result.status) {
            disableAutoRefill()
        } else {
            onSwitchClicked(true)
        }
    }

    private fun onLeaveConfirmed(result: AlertDialogResult) {
        if (result.status) {
            router.exit()
        }
    }

    /**
     * Clears priceError and recomputes isFirstPaymentNow against the daily budget held in state at
     * this moment.
     */
    private fun onPriceSelected(result: PriceSelection) {
        mutableUiState.value = mutableUiState.value.copy(
            price = result.price,
            priceError = false,
            isFirstPaymentNow = checkOverDailyBudget(result.price.price)
        )
    }

    /**
     * Fetches the settings again with the chosen method, so the server data carries it as
     * newSelectedItem, which then wins over selectedItem in the merge.
     */
    private fun onPaymentMethodSelected(result: PaymentResult) {
        fetchAutoRefillStatus(wallerOperations.getSelectedPaymentMethod(result))
    }

    /**
     * eventLabel reads isEnabled at call time, so a caller that tracks before updating the switch
     * reports the earlier value. The sum argument is sent as paymentSystemId, and onSave passes
     * the payment method's paymentSystemId there.
     */
    private suspend fun trackAutoRefill(
        eventAction: String,
        eventScreen: String,
        price: Price? = null,
        sum: Long? = null
    ) {
        val isEditing = businessOperations.isEditMode()
        val event = if (isEditing) 300051 else 300050
        walletAnalytics.trackAutoRefillSettings(
            eventAction = eventAction,
            eventScreen = eventScreen,
            eventLabel = uiState.value.isEnabled,
            event = event,
            flowId = businessOperations.getFlowId(isEditing),
            amount = price?.price,
            currency = price?.currency?.name,
            paymentSystemId = sum
        )
    }

    /**
     * isLoading goes up first. On success the screen exits and sends 203 false. On failure
     * isEnabled is put back to true, because onSwitchClicked had already turned it off before the
     * dialog.
     */
    private fun disableAutoRefill() {
        viewScope.launch {
            mutableUiState.value = mutableUiState.value.copy(
                isLoading = true
            )
            exceptionsHandler({
                wallerOperations.disableAutoRefill()
                router.exit()
                screenResultHandler.sendResult(203, false)
            }, {
                mutableUiState.value = mutableUiState.value.copy(
                    isEnabled = true,
                    isLoading = false
                )
                handleRxError(it, RxCrimeScene.create())
                if (it is BaseApiException) {
                    toaster.show(it.errorMessage)
                }
            })
        }
    }

    /**
     * Merges server data into state without discarding local choices. isEnabled stays true if it
     * already was, or if the server has a selectedItem. A price the user picked beats data.sum.
     * newSelectedItem beats selectedItem. For example, with price null, data.sum 300 and
     * dailyBudget 500, price becomes the 300 sum and isFirstPaymentNow becomes true.
     */
    private fun fetchAutoRefillStatus(newSelectedMethod: SelectedPaymentMethod? = null) {
        presenterScope.launch {
            exceptionsHandler({
                val data = wallerOperations.getAutoRefill(newSelectedMethod)
                mutableUiState.value = mutableUiState.value.copy(
                    autoRefillVM = data,
                    isEnabled = uiState.value.isEnabled || data.selectedItem != null,
                    price = uiState.value.price ?: data.sum,
                    paymentMethod = data.newSelectedItem ?: data.selectedItem,
                    isLoading = false,
                    isFirstPaymentNow = checkOverDailyBudget(uiState.value.price?.price ?: data.sum?.price)
                )
                firstLoad = false
                trackAutoRefill("activate", "view")
            }, {
                mutableUiState.value = mutableUiState.value.copy(
                    isLoading = false
                )
                handleRxError(it, RxCrimeScene.create())
                if (it is BaseApiException) {
                    toaster.show(it.errorMessage)
                }
            })
        }
    }

    /**
     * Runs on every attach, so promotions are reloaded each time the view returns. Until this
     * succeeds, checkOverDailyBudget sees no dailyPromotions and treats the budget as 0.
     */
    private fun loadDailyCampaigns() {
        viewScope.launch {
            walletAnalytics.trackAutoRefillInfo("view")
            mutableUiState.value = mutableUiState.value.copy(
                isLoading = true
            )
            exceptionsHandler({
                val dailyCamp = campaignAdOperations.getDailyPromotions()
                mutableUiState.value = mutableUiState.value.copy(
                    dailyPromotions = dailyCamp,
                    isLoading = false
                )
            }, {
                mutableUiState.value = mutableUiState.value.copy(
                    isLoading = false
                )
                handleRxError(it, RxCrimeScene.create())
                if (it is BaseApiException) {
                    toaster.show(it.errorMessage)
                }
            })
        }
    }

    /**
     * True only when the daily budget is strictly greater than the sum. With a budget of 1000, a
     * sum of 999 gives true and a sum of 1000 gives false. A null sum returns false, and a missing
     * budget counts as 0.
     */
    private fun checkOverDailyBudget(
        sum: Long?
    ) =
        (uiState.value.dailyPromotions?.dailyBudget?.price ?: 0L) > (sum ?: return false)


    /**
     * True only when the switch is on, a price and a method are both set, and the price differs
     * from the server's sum or a new payment method was picked. Re-selecting the saved sum with no
     * new method counts as no change.
     */
    private fun hasUnsavedChanges() =
        uiState.value.isEnabled
                && uiState.value.price != null
                && uiState.value.paymentMethod != null
                && (uiState.value.price != uiState.value.autoRefillVM?.sum || uiState.value.autoRefillVM?.newSelectedItem != null)


    override fun onCreate() {
        super.onCreate()
        // Screen results: price selection, payment method, leave and disable confirmations
        screenResultHandler.apply {
            register<PriceSelection>(200) {
                onPriceSelected(it)
            }
            register<PaymentResult>(202) {
                onPaymentMethodSelected(it)
            }
            register<AlertDialogResult>(204) {
                onLeaveConfirmed(it)
            }
            register<AlertDialogResult>(205) {
                onDisableConfirmed(it)
            }
        }
    }

    /**
     * Marks info unseen before setAutoRefillSeen runs, so showInfo depends only on
     * isAutoRefillInfoSeen. That flag is set in onLinkClicked, not here.
     */
    override fun onAttachView(view: MvpView) {
        super.onAttachView(view)
        viewScope.launch {
            val seen = autoRefillStorage.isAutoRefillInfoSeen()
            mutableUiState.value = mutableUiState.value.copy(
                isNewUser = wallerOperations.isAutoRefillNew(),
                showInfo = !seen
            )
            // Launches in its own coroutine and does not wait, so the fetch below can start while
            // promotions are still loading.
            loadDailyCampaigns()
            if (firstLoad) {
                fetchAutoRefillStatus()
            }
            autoRefillStorage.setAutoRefillSeen()
        }
    }

    /**
     * Marks the info as seen first, so showInfo is false on the next attach.
     */
    fun onLinkClicked() {
        viewScope.launch {
            autoRefillStorage.setAutoRefillInfoSeen()
            walletAnalytics.trackAutoRefillInfo("tap")
            router.navigateTo(AutoRefillInfoScreen())
        }
    }

    /**
     * Opens the web payment screen with payment type 20 and an empty AutoRefillSelectVM.
     */
    fun openPayment() {
        router.navigateTo(
            PaymentWebScreen(
                bundle = PaymentWebBundle(
                    paymentType = 20,
                    arguments = PaymentArguments(
                        autoRefillSelect = AutoRefillSelectVM()
                    )
                )
            )
        )
    }

    /**
     * Works on one snapshot of the state, so the body and the tracking use the same price and
     * method. The body always sends isFirstPaymentNow as false, not the value held in state.
     */
    fun onSave() {
        val currentState = uiState.value
        if (currentState.price != null && currentState.paymentMethod != null) {
            viewScope.launch {
                // The copy is taken from the snapshot, so any change made to state since the
                // snapshot is overwritten here.
                mutableUiState.value = currentState.copy(isLoading = true)
                trackAutoRefill("save", "tap", currentState.price, currentState.paymentMethod.paymentSystemId)
                exceptionsHandler({
                    wallerOperations.saveAutoRefill(
                        AutoRefillBody(
                            paymentSystemId = currentState.paymentMethod.paymentSystemId,
                            profileServiceId = currentState.paymentMethod.itemId,
                            sum = currentState.price.price,
                            currency = currentState.price.currency.isoCode,
                            isFirstPaymentNow = false,
                            flowId = bundle.flowId
                        )
                    )
                    // Exits before sending result 203 true, mirroring disableAutoRefill.
                    router.exit()
                    screenResultHandler.sendResult(203, true)
                }, {
                    mutableUiState.value = mutableUiState.value.copy(
                        isLoading = false
                    )
                    handleRxError(it, RxCrimeScene.create())
                    if (it is BaseApiException) {
                        toaster.show(it.errorMessage)
                    }
                })
            }
        } else {
            // Flags only what is missing. For example, a set price with a null method gives
            // priceError false and paymentError true.
            mutableUiState.value = currentState.copy(
                priceError = currentState.price == null,
                paymentError = currentState.paymentMethod == null
            )
        }
    }

    /**
     * Passes the loaded dailyPromotions, which may still be null, to the amount picker, along with
     * a fixed flowId of 300050.
     */
    fun onAmountClicked() {
        router.navigateTo(
            TopUpWalletScreen(
                TopUpWalletBundle(
                    flowId = 300050,
                    title = resStorage.getString(R.string.wallet_amount),
                    subtitle = resStorage.getString(R.string.wallet_auto_top_up_amount),
                    buttonText = resStorage.getString(R.string.all_apply),
                    isAutoRefill = true,
                    dailyPromotions = mutableUiState.value.dailyPromotions
                )
            )
        )
    }

    /**
     * Tracking runs before the state update, so the event carries the switch's previous value.
     * Turning off only asks for confirmation when the server already has a selectedItem. Otherwise
     * the switch just changes locally and nothing is sent until save.
     */
    fun onSwitchClicked(enabled: Boolean) {
        presenterScope.launch {
            trackAutoRefill("activate", "tap")
            mutableUiState.value = uiState.value.copy(isEnabled = enabled)
            if (!enabled) {
                if (mutableUiState.value.autoRefillVM?.selectedItem != null) {
                    router.navigateTo(
                        AlertDialogScreen(
                            AlertDialogBundle(
                                resultCode = 205,
                                message = resStorage.getString(R.string.profile__information_will_not_be_saved),
                                title = resStorage.getString(R.string.auto_refill_disable_title),
                                image = R.drawable.ic_warning,
                                buttonText = resStorage.getString(R.string.disable),
                                backgroundButtonStyleRes = R.style.lalafoRoundPinkCornerButtonStyle,
                                secondaryButtonText = resStorage.getString(R.string.all_cancel),
                                secondaryBackgroundButtonStyleRes = R.style.lalafoRoundGreenCornerButtonStyle,
                                cancelableOnTouchOutside = false
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Must be called before onSave, which reads bundle.flowId from this lateinit field.
     */
    fun setBundle(bundle: AutoRefillBundle) {
        this.bundle = bundle
    }

    /**
     * Always returns true, so this presenter handles every back press itself. With unsaved changes
     * it opens the leave dialog, whose answer arrives under code 204.
     */
    override fun onBackPressed(): Boolean {
        if (hasUnsavedChanges()) {
            router.navigateTo(
                AlertDialogScreen(
                    AlertDialogBundle(
                        resultCode = 204,
                        message = resStorage.getString(R.string.profile__information_will_not_be_saved),
                        title = resStorage.getString(R.string.profile__are_you_sure_to_leave),
                        image = R.drawable.ic_warning,
                        buttonText = resStorage.getString(R.string.profile__leave),
                        backgroundButtonStyleRes = R.style.lalafoRoundPinkCornerButtonStyle,
                        secondaryButtonText = resStorage.getString(R.string.profile__stay),
                        secondaryBackgroundButtonStyleRes = R.style.lalafoRoundGreenCornerButtonStyle,
                        cancelable = true
                    )
                )
            )
        } else {
            viewScope.launch {
                // If the switch is on but neither a price nor a method was picked, state turns the
                // switch off and exit waits 700 ms. Any other state exits at once.
                if (uiState.value.isEnabled && uiState.value.price == null && uiState.value.paymentMethod == null) {
                    mutableUiState.value = uiState.value.copy(
                        isEnabled = false
                    )
                    delay(700)
                }
                router.exit()
            }
        }
        return true
    }
}
