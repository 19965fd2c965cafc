/*
 * Drives the wallet top-up screen: it loads refill options and balances, tracks which amount is
 * selected, validates typed amounts and opens the payment web screen with the chosen sum. Data
 * enters through onAttachView, where the refill-options flow fills the cached items, bounds and
 * business profile and passes the mapped list to the view, while the header balance is either
 * reused from cache or fetched. Selection state (selectedSum, lastAmount, inputText) is shared
 * between the view callbacks and onPayClicked, which reads it to pick the amount and step id.
 * setBundle must run before onAttachView or a pay action, because bundle is lateinit and is read
 * there. Bonus transfer goes through an alert dialog whose result comes back under request code
 * 410 and triggers the withdrawal.
 */
package classifieds.yalla.features.wallet

import amountinput.AmountInputCleared
import amountinput.AmountInputState
import experiments.ExperimentsResolver
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.payment.web.PaymentArguments
import classifieds.yalla.features.payment.web.PaymentWebBundle
import classifieds.yalla.features.payment.web.PaymentWebScreen
import classifieds.yalla.features.payment.web.WalletInfo
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.promo.PromoCodesBundle
import classifieds.yalla.features.profile.promo.PromoCodesScreen
import classifieds.yalla.features.tracking.analytics.WalletAnalytics
import classifieds.yalla.features.wallet.auto_topup.info.AutoTopUpInfoScreen
import classifieds.yalla.features.wallet.data.WalletOperations
import classifieds.yalla.features.wallet.entity.AmountBounds
import classifieds.yalla.features.wallet.entity.Price
import classifieds.yalla.features.wallet.history.WalletHistoryScreen
import classifieds.yalla.features.wallet.loyalty.popup.LoyaltyInfoBundle
import classifieds.yalla.features.wallet.loyalty.popup.LoyaltyInfoScreen
import classifieds.yalla.features.wallet.settings.WalletSettingsScreen
import classifieds.yalla.shared.DisposableUtils
import classifieds.yalla.shared.conductor.BasePresenter2
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogResult
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.eventbus.BalanceChangedEvent
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventType
import classifieds.yalla.shared.exceptionsHandler
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.translations.data.local.ResourceStorage
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapping.WalletMapper
import promocodes.PromoCodesAnalytics
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import results.ResultHandler
import validation.FreeInputValidator
import walletui.WalletSummary
import walletui.WalletUiState

class WalletPresenter(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val router: AppRouter,
    private val operations: WalletOperations,
    private val businessOperations: BusinessOperations,
    private val walletAnalytics: WalletAnalytics,
    private val promoCodesAnalytics: PromoCodesAnalytics,
    private val freeInputValidator: FreeInputValidator,
    private val stringResStorage: ResourceStorage,
    private val experimentsResolver: ExperimentsResolver,
    private val mapper: WalletMapper,
    private val eventBus: EventBus,
    private val resultHandler: ResultHandler,
    private val coroutineDispatchers: CoroutineDispatchers
) :
    BasePresenter2<WalletView>(), WalletContract {

    /**
     * Safe cast of the attached view; it is null while no view is attached, so every walletView?.
     * call below becomes a no-op then.
     */
    private val walletView get() = view as? WalletView?
    private lateinit var bundle: WalletBundle

    /**
     * Cached from the last refill-options emission and passed to setAutoRefillBlock on each
     * collected item.
     */
    private var autoTopUpEnabled: Boolean = false
    /**
     * Current auto-refill switch state, set by the user toggle and by setAutoRefillBlock; it
     * decides the flow id and goes into WalletInfo as isEnableAutoRefill.
     */
    private var autoRefillBlock: Boolean = false
    private var amountBounds: AmountBounds? = null
    /**
     * Last amount built from typed text, read only when a Custom entry is paid.
     */
    private var lastAmount: Price? = null

    private var selectedSum: WalletSummary? = null
    /**
     * Amount of the option flagged as default in the last loaded list, sent to analytics as
     * businessSum.
     */
    private var defaultAmount: Price? = null
    private var businessProfile: BusinessProfile? = null

    private val mutableState = MutableStateFlow(WalletUiState())
    val uiState = mutableState.asStateFlow()
    /**
     * Starts with a single placeholder so the first onStart emission has something to show;
     * onSummariesLoaded clears and refills this same instance.
     */
    private var items = mutableListOf<WalletSummary>(WalletSummary.Placeholder(1))

    /**
     * Cached header balance; null means it must be loaded again on the next attach.
     */
    private var headerPrice: Price? = null
    private var headerTotal: Price? = null

    /**
     * Last text seen from the amount field, used to skip repeated callbacks with unchanged text.
     */
    private var inputText: String = ""

    companion object {}

    override fun onCreate() {
        super.onCreate()
        DisposableUtils.bind(presenterSubsScope2, modalCommunicationOperations.observe(router))
        presenterScope.launch {
            mutableState.value = mutableState.value.copy(
                isBonusEnabled = operations.isBonusEnabled()
            )
            walletAnalytics.trackWalletScreen()

            // Any balance change drops the cached header values, so the next onAttachView calls
            // loadHeaderData instead of showing stale numbers.
            eventBus.observe(EventType.balanceChanged())
                .collect {
                    headerPrice = null
                    headerTotal = null
                }
        }
        // Same request code as the AlertDialogBundle built in showLoyaltyTransferDialog; only a
        // positive dialog result starts the transfer.
        resultHandler.listen<AlertDialogResult>(410) { result ->
            if (result.status) {
                transferBonus()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in onCreate under the same code.
        resultHandler.remove(410)
    }

    fun setBundle(bundle: WalletBundle) {
        this.bundle = bundle
    }

    fun openSettings() {
        walletView?.hideKeyboard()
        trackSettingsAction("tap")
        router.navigateTo(WalletSettingsScreen())
    }

    override fun onPromoCodesClicked() {
        promoCodesAnalytics.track("wallet_bp", "wallet")
        router.navigateTo(PromoCodesScreen(PromoCodesBundle()))
    }

    fun onAutoRefillToggled(checked: Boolean) {
        autoRefillBlock = checked
        trackWalletAction("tap", checked)
    }

    override fun onOnboardingInfoClicked() {
        trackWalletAction("tap", location = "onboarding")
        router.navigateTo(AutoTopUpInfoScreen())
    }

    /**
     * Pushes balances to both the view and the UI state; canPay is true when total is null or not
     * positive, so a positive total turns it off.
     */
    private fun updateHeader(price: Price?, total: Price?) {
        walletView?.showHeaderPrice(price)
        mutableState.value = mutableState.value.copy(
            headerPrice = price,
            headerTotal = total,
            canPay = total == null || !total.isPositivePrice()
        )
    }

    /**
     * Sets isTransferring around the withdrawal so the UI can show progress; on failure only the
     * flag is reset and the error reported, and cached header values stay as they were.
     */
    private fun transferBonus() {
        presenterScope.launch {
            exceptionsHandler(
                block = {
                    mutableState.value = mutableState.value.copy(isTransferring = true)
                    headerPrice = operations.withdrawBonuses()
                    headerTotal = null

                    mutableState.value = mutableState.value.copy(
                        isTransferring = false,
                        isTransferred = true,
                        transferredAmount = mutableState.value.headerPrice?.price
                    )
                    headerPrice?.let {
                        updateHeader(it, headerTotal)
                    }
                    eventBus.post(EventType.bonusTransferred(), BalanceChangedEvent())
                },
                onError = {
                    mutableState.value = mutableState.value.copy(isTransferring = false)
                    RxErrorReporter.report(it, RxCrimeScene.get())
                }
            )
        }
    }

    /**
     * Only the previously selected entry gets its input cleared; if that entry was a Custom field
     * the keyboard is hidden as focus moves to a preset option.
     */
    override fun selectSum(sum: WalletSummary.Option) {
        val prev = selectedSum
        selectedSum = sum
        if (prev != null) {
            if (prev is WalletSummary.Custom) {
                walletView?.hideKeyboard()
            }
            walletView?.showAmountState(prev.id, AmountInputCleared())
        }
    }

    override fun onHistoryClicked() {
        router.navigateTo(WalletHistoryScreen())
    }

    /**
     * Does nothing until some sum is selected.
     */
    override fun onPayClicked() {
        val sum = selectedSum ?: return

        when (sum) {
            is WalletSummary.Option -> {
                // Prefers the price to pay and falls back to the replenishment amount when
                // getPriceToPay returns null; the option's step id labels the analytics event.
                goToPayment(sum.getPriceToPay() ?: sum.replenishmentAmount.amount, sum.stepId.toString())
            }
            is WalletSummary.Custom -> {
                val price = lastAmount

                // No valid amount typed yet, so the field shows the hint text as its error instead
                // of going to payment.
                if (price == null) {
                    walletView?.showAmountState(
                        sum.id,
                        AmountInputState(
                            errorMsg = stringResStorage.getString(StringRes.wallet_hint),
                            shouldSignalEmpty = false
                        )
                    )
                    walletView?.showAmountError(sum.id)
                } else if (!validateAndShowAmount(sum.id, price, false)) {
                    walletView?.showAmountError(sum.id)
                } else {
                    goToPayment(price, "manual")
                }
            }
        }
    }

    /**
     * Unlike selectSum, this refreshes the whole list so selection highlighting is redrawn for
     * both entries.
     */
    override fun onSumSelectedByUser(sum: WalletSummary.Custom) {
        val prev = selectedSum
        selectedSum = sum
        if (prev != null) {
            walletView?.showAmountState(prev.id, AmountInputCleared())
        }
        walletView?.refreshItems()
    }

    override fun isOptionSelected(sum: WalletSummary.Option): Boolean {
        return sum.id == selectedSum?.id
    }

    override fun isAmountSelected(sum: WalletSummary.Custom): Boolean {
        return sum.id == selectedSum?.id
    }

    /**
     * Text is stored even before bounds arrive, but then no Price is built and lastAmount keeps
     * its old value. Non-numeric or empty text counts as 0; the number is multiplied by 100 before
     * Price.create, so "250" becomes 25000 in the bounds' currency.
     */
    override fun onAmountChanged(text: String, id: Int) {
        if (text == inputText) return
        inputText = text
        val bounds = amountBounds ?: return

        val sum = text.toLongOrNull() ?: 0L
        val price = Price.create(sum * 100, bounds.from.currency)

        validateAndShowAmount(id, price, true)
        lastAmount = price
    }

    override fun getInputText(): String = inputText

    /**
     * Shows the validator's message, if any, under the field with the given id and returns whether
     * the amount passed.
     */
    private fun validateAndShowAmount(id: Int, price: Price, shouldSignalEmpty: Boolean): Boolean {
        val removeResult = freeInputValidator.validate(price)

        val inputState = AmountInputState(
            errorMsg = if (removeResult.hasError) removeResult.errorMessage else null,
            shouldSignalEmpty = shouldSignalEmpty
        )
        walletView?.showAmountState(id, inputState)
        return removeResult.isValid
    }

    /**
     * Runs in viewScope, so the navigation is launched only while a view is attached.
     */
    private fun goToPayment(price: Price, stepId: String) {
        viewScope.launch {
            val walletInfo = WalletInfo(
                sum = price.price,
                currencyISO = price.currency.isoCode,
                isEnableAutoRefill = autoRefillBlock,
                currency = price.currency.name,
                price = price.convertedPrice()
            )
            // A missing business profile counts as not a business package.
            val isBusinessPackage = businessProfile?.business == true
            val mFlow = resolveFlowId(isBusinessPackage)
            val businessAmount = defaultAmount?.price

            walletAnalytics.trackReplenishButtonClick(
                "wallet",
                price,
                stepId,
                flowId = mFlow,
                isBusinessPackage = isBusinessPackage,
                businessPackageId = businessProfile?.businessPackage?.id,
                businessSum = businessAmount
            )
            router.navigateTo(
                PaymentWebScreen(
                    bundle = PaymentWebBundle(
                        paymentFlow = 5,
                        allowPostpay = true,
                        args = PaymentArguments(
                            flowId = mFlow,
                            walletInfo = walletInfo
                        )
                    )
                )
            )
        }
    }

    /**
     * Auto-refill picks between two fixed ids by business package; otherwise the bundle's flow id
     * is used, falling back to 300011. For example auto-refill on with a business package gives
     * 300053, auto-refill off with no bundle id gives 300011.
     */
    private fun resolveFlowId(isBusinessPackage: Boolean) = when {
        autoRefillBlock -> {
            if (isBusinessPackage) {
                300053
            } else {
                300052
            }
        }
        else -> bundle.flowId ?: 300011
    }

    override fun onBackPressed(): Boolean {
        router.goBack()
        return true
    }

    override fun onAttachView(view: WalletView) {
        super.onAttachView(view)

        modalCommunicationOperations.screenOpened("wallet")

        viewScope.launch {
            val isBusiness = !businessOperations.isBusinessAccount()
            view.showAutoTopUp(isBusiness)
        }

        // Reuses the cached header when available so reattaching does not refetch balances.
        headerPrice.let {
            if (it != null) {
                updateHeader(it, headerTotal)
            } else {
                loadHeaderData()
            }
        }

        trackSettingsAction("view")

        // The cached items are emitted first, so the view shows the placeholder or last list
        // before the network result; every collected list, the cached one included, also updates
        // the auto-refill block and sends the opened event.
        viewScope.launch {
            operations
                .refillOptions(bundle.flowId ?: 300011)
                .flowOn(coroutineDispatchers.io)
                .onEach { data ->
                    autoTopUpEnabled = data.autoTopUp.isEnabled
                    amountBounds = data.amountBounds
                    businessProfile = data.businessProfile
                    // The validator gets the new bounds before the list is mapped, so typed
                    // amounts are checked against the current limits.
                    freeInputValidator.applyBounds(data.amountBounds)
                }
                .map {
                    mapper.mapItems(
                        it.price to it.amountBounds,
                        showDefault = true,
                        businessSubscriptionInfo = it.businessProfile
                    )
                }
                .flowOn(coroutineDispatchers.io)
                .onEach { onSummariesLoaded(it) }
                .onStart { emit(items) }
                .catch { RxErrorReporter.report(it, RxCrimeScene.get()) }
                .collect {
                    walletView?.setData(it)
                    setAutoRefillBlock(autoTopUpEnabled)
                    trackWalletOpened()
                }
            view.showBonusEnabled(operations.isAutoRefillNew())
        }
    }

    /**
     * Replaces the cached list, then keeps the user's selection stable across reloads. An empty
     * list leaves the selection untouched.
     */
    private fun onSummariesLoaded(list: List<WalletSummary>) {
        items.clear()
        items.addAll(list)

        if (list.isEmpty()) return

        val optionDefaultSelection = list.firstOrNull {
            it is WalletSummary.Option && it.replenishmentAmount.isDefault
        } as? WalletSummary.Option

        defaultAmount = optionDefaultSelection?.replenishmentAmount?.amount

        val prev = selectedSum
        // With nothing selected yet, the option flagged default is chosen, or null if none is
        // flagged.
        if (prev == null) {
            selectedSum = optionDefaultSelection
        } else if (prev is WalletSummary.Option) {
            // A selected option is matched by amount, not id: if the new list has an option with
            // the same amount under a new id, that one is selected; if no option has that amount,
            // the default is used.
            val prevPrice = prev.replenishmentAmount.amount
            val nPrev = list.firstOrNull { it is WalletSummary.Option && it.replenishmentAmount.amount == prevPrice }
            if (nPrev == null) {
                selectedSum = optionDefaultSelection
            } else if (nPrev.id != prev.id) {
                selectedSum = nPrev
            }
        } else if (prev is WalletSummary.Custom) {
            // A selected Custom entry moves to the first Custom in the new list; if the list has
            // none, the old selection is kept.
            val cAmount = list.firstOrNull { it is WalletSummary.Custom } ?: return
            if (cAmount.id != prev.id) {
                selectedSum = cAmount
            }
        }
    }

    /**
     * Fills the header cache and the UI together; on error the cache stays null, so the next
     * attach tries again.
     */
    private fun loadHeaderData() {
        viewScope.launch {
            exceptionsHandler(
                block = {
                    val allBalances = operations.getAllBalances()
                    headerPrice = allBalances.headerPrice
                    headerTotal = allBalances.headerTotal
                    updateHeader(allBalances.headerPrice, allBalances.headerTotal)
                },
                onError = { RxErrorReporter.report(it, RxCrimeScene.get()) }
            )
        }
    }

    /**
     * Reads the experiment to decide whether auto-refill is available and shows the block with the
     * mapped text, then stores the state and sends a view event only when the block is on.
     */
    private suspend fun setAutoRefillBlock(block: Boolean) {
        val remoteConfig = experimentsResolver.resolveAutoRefill()
        val refillEnabled = remoteConfig.isEnabled()

        walletView?.showAutoRefill(block, refillEnabled, mapper.mapAutoRefill(refillEnabled))

        autoRefillBlock = block
        if (block) {
            trackWalletAction("view")
        }
    }

    fun showLoyaltyTransferDialog() {
        // Needs a header price in the UI state, since the dialog title inserts it in place of the
        // {sum} placeholder.
        val price = mutableState.value.headerPrice ?: return

        val modal = AlertDialogBundle(
            requestCode = 410,
            header = stringResStorage
                .getString(StringRes.loyalty_bonus_dialog_title)
                .replace("{sum}", "${price.formattedPriceWithCurrency}"),
            body = stringResStorage.getString(StringRes.loyalty_bonus_dialog_subtitle),
            icon = DrawableRes.wallet,
            confirmationMessage = stringResStorage.getString(StringRes.loyalty_bonus_transfer),
            declineMessage = stringResStorage.getString(StringRes.all_cancel),
            autoCancelable = true
        )
        router.navigateTo(AlertDialogScreen(modal))
    }

    fun showLoyaltyInfo() {
        router.navigateTo(
            LoyaltyInfoScreen(
                LoyaltyInfoBundle(
                    title = stringResStorage.getString(StringRes.loyalty_bonus_info_title),
                    subtitle = stringResStorage.getString(StringRes.loyalty_bonus_info_subtitle),
                    true
                )
            )
        )
    }

    /**
     * Uses the same flow id rule as the pay button so view and click events match.
     */
    private suspend fun trackWalletOpened() {
        val isBusinessPackage = businessProfile?.business == true
        walletAnalytics.trackReplenishButtonView(
            resolveFlowId(isBusinessPackage),
            isBusinessPackage,
            null,
            null,
            null,
            "wallet"
        )
    }

    /**
     * Picks the flow id from whether the account is a business account, not from the loaded
     * profile as resolveFlowId does.
     */
    private fun trackWalletAction(
        action: String,
        autoTopUpState: Boolean? = null,
        location: String = "button"
    ) {
        val isBusinessAccount = businessOperations.isBusinessAccount()
        val mFlow = if (isBusinessAccount) 300053 else 300052
        val businessPackageId  = businessOperations.businessPackageId(isBusinessAccount)
        walletAnalytics.trackActivate(
            location,
            action,
            autoTopUpState,
            mFlow,
            businessPackageId
        )
    }

    /**
     * Settings events use their own pair of flow ids, again chosen by the business-account check.
     */
    private fun trackSettingsAction(action: String) {
        val isBusinessAccount = businessOperations.isBusinessAccount()
        val mFlow = if (isBusinessAccount) 300051 else 300050
        val businessPackageId  = businessOperations.businessPackageId(isBusinessAccount)

        walletAnalytics.trackButtonAction(
            "wallet",
            "settings",
            action,
            mFlow,
            businessPackageId
        )
    }
}
