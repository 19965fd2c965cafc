/*
 * Runs a wallet top-up screen. It loads wallet state, builds the list of preset and typed amounts,
 * keeps track of which one is selected and checks a typed amount. It then opens the payment screen
 * or returns a price to the auto-refill flow. setBundle must be called before the view attaches,
 * because onAttachView and goToPayment read the lateinit bundle. Each state from getCoupled sets
 * bounds, profile and the first-top-up flag, configures the validator, becomes items and
 * re-resolves the selection before setData. The view callbacks share selectedSummary, typedPrice
 * and amountBounds, so a typed amount is not validated until the first state has set the bounds.
 */
package classifieds.yalla.features.wallet.topup

import experiments.ExperimentsResolver
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.payment.web.PaymentArguments
import classifieds.yalla.features.payment.web.PaymentWebBundle
import classifieds.yalla.features.payment.web.PaymentWebScreen
import classifieds.yalla.features.payment.web.WalletInfo
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.tracking.analytics.WalletAnalytics
import classifieds.yalla.features.wallet.WalletContract
import classifieds.yalla.features.wallet.auto_topup.AutoRefillFlow
import classifieds.yalla.features.wallet.auto_topup.info.AutoTopUpInfoScreen
import classifieds.yalla.features.wallet.data.WalletOperations
import classifieds.yalla.features.wallet.entity.AmountBounds
import classifieds.yalla.features.wallet.entity.Price
import classifieds.yalla.features.wallet.history.WalletHistoryScreen
import classifieds.yalla.shared.DisposableUtils
import classifieds.yalla.shared.conductor.BasePresenter2
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.eventbus.EventType
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.string as StringRes
import results.PriceResult
import dispatchers.CoroutineDispatchers
import inputstate.EmptyInputState
import inputstate.PriceInputState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import validation.FreeInputValidator
import summary.WalletSummary
import mapping.TopUpWalletMapper
import results.ResultHandler

/**
 * Implements the WalletContract callbacks for the view and holds all selection and input state in
 * its own fields, so none of it is kept by the view.
 */
class TopUpWalletPresenter(
        private val modalCommunicationOperations: ModalCommunicationOperations,
        private val router: AppRouter,
        private val operations: WalletOperations,
        private val businessOperations: BusinessOperations,
        private val walletAnalytics: WalletAnalytics,
        private val freeInputValidator: FreeInputValidator,
        private val stringResStorage: ResourceStorage,
        private val experimentsResolver: ExperimentsResolver,
        private val mapper: TopUpWalletMapper,
        private val screenResultHandler: ResultHandler,
        private val eventBus: EventBus,
        private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter2<TopUpWalletView>(), WalletContract {
    /**
     * Reading this before setBundle throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: TopUpWalletBundle

    private var selectedPrice: Price? = null
    private var amountBounds: AmountBounds? = null
    private var businessProfile: BusinessProfile? = null
    /**
     * Holds the last typed amount in hundredths, even if it is invalid; it is used only when a
     * Typed summary is selected at replenish time.
     */
    private var typedPrice: Price? = null
    /**
     * Compared with items by id(); stays null until the first loaded list picks the default
     * preset.
     */
    private var selectedSummary: WalletSummary? = null
    /**
     * True when the loaded wallet has no last top-up; together with the bundle it decides whether
     * the auto-refill block is shown.
     */
    private var isFirstTopUp = false
    private var isAutoRefillEnabled = false
    private var recommendedPrice: Price? = null
    /**
     * Keeps the last built list so onStart can emit it again as soon as the view reattaches,
     * before the new load arrives.
     */
    private val items = mutableListOf<WalletSummary>()
    /**
     * Remembers the raw text so that repeated callbacks with the same text are skipped.
     */
    private var inputText = ""

    /**
     * The flow id depends only on whether the user is a business; src is "button" unless the
     * caller passes another value.
     */
    private fun logTopUpEvent(buttonName: String, isOn: Boolean? = null, src: String = "button") {
        val isBusiness = businessOperations.isBusiness()
        val flowId = if (isBusiness) 300053 else 300052
        val businessPackageId = businessOperations.getBusinessPackageId(isBusiness)

        walletAnalytics.trackActivate(src, buttonName, isOn, flowId, businessPackageId)
    }

    /**
     * Shows the validator's message, or no message, under the given input. Returns whether the
     * amount passed, so callers can both display and gate on one check.
     */
    private fun validateAmount(priceInputId: Int, price: Price, isTyping: Boolean): Boolean {
        val validateResult = freeInputValidator.validate(price)
        val inputState = PriceInputState(if (validateResult.hasMessage()) validateResult.message() else null, isTyping)

        view?.showInputState(priceInputId, inputState)

        return validateResult.isValid()
    }

    /**
     * Stores the experiment flag in isAutoRefillEnabled, so later WalletInfo objects carry it into
     * payment. It is called from collect on every emission that meets its conditions, so the
     * "view" event can be logged more than once.
     */
    private suspend fun enableAutoRefillBlock() {
        val experiment = experimentsResolver.getExperiment()
        val isEnabled = experiment.isEnabled()

        view?.setAutoRefillState(isEnabled, mapper.toAutoRefillState(isEnabled))

        isAutoRefillEnabled = isEnabled

        logTopUpEvent("view")
    }

    private fun loadBusinessPackageId(): Long? {
        return businessProfile?.businessPackage?.id
    }

    /**
     * In the auto-refill flow this returns to AutoRefillFlow with a PriceResult instead of
     * starting a payment. Otherwise it logs the click and opens the in-app payment web screen.
     */
    private fun goToPayment(price: Price, stepId: String) {
        if (bundle.isAutoRefillFlow) {
            router.backTo(AutoRefillFlow::class)
            screenResultHandler.setResult(200, PriceResult(price))
            return
        }

        viewScope.launch {
            val walletInfo = WalletInfo(
                price.price,
                price.currency.isoCode,
                bundle.purchase_id,
                isAutoRefillEnabled,
                currency = price.currency.name,
                price = price.convertedPrice()
            )

            val isBusiness = businessProfile?.business == true
            // The business-based flow id replaces bundle.flowId only for this analytics event;
            // PaymentArguments below still gets bundle.flowId.
            val analyticFlowId =  if (isAutoRefillEnabled) {
                if (isBusiness) 300053 else 300052
            } else {
                bundle.flowId
            }
            // The source is "wallet_recommended" only when the bundle supplies a recommended
            // duration.
            val pageSource = if (bundle.recommendedDuration != null) "wallet_recommended" else "wallet_after_ppv"
            val businessPackageId = loadBusinessPackageId()

            walletAnalytics.trackReplenishButtonClick(
                    pageSource,
                    price,
                    stepId,
                    analyticFlowId,
                    isBusiness,
                    businessPackageId,
                    bundle.adsLimitStatus,
                    recommendedPrice?.price,
                    bundle.recommendedDuration
            )

            val paymentScreen = PaymentWebScreen(
                    PaymentWebBundle(
                            paymentType = 6,
                            isInAppFlow = true,
                            arguments = PaymentArguments(flowId = bundle.flowId, walletInfo = walletInfo)
                    )
            )

            router.navigateTo(paymentScreen)
        }
    }

    /**
     * Called by the user's toggle; it overrides the value set from the experiment and is sent with
     * the next payment.
     */
    fun setAutoRefillEnabled(isEnabled: Boolean) {
        isAutoRefillEnabled = isEnabled

        logTopUpEvent("tap", isEnabled)
    }

    fun setBundle(bundle: TopUpWalletBundle) {
        this.bundle = bundle
    }

    override fun onViewCleared() {

    }

    override fun onAmountTyped(text: String, priceInputId: Int) {
        // Skipping unchanged text avoids validating again and redrawing the input state.
        if (text == inputText) return

        inputText = text

        // Without bounds there is no currency, so the text is stored but nothing is validated.
        // Text that is not a number becomes 0; for example "12a" gives 0, while "25" gives 2500.
        val bounds = amountBounds ?: return
        // the typed amount is in whole units, prices are kept in hundredths
        val price = Price.of((text.toLongOrNull() ?: 0L) * 100L, bounds.from.currency)

        // The price is stored even when invalid; onReplenishClick validates it again with isTyping
        // false.
        validateAmount(priceInputId, price, true)

        typedPrice = price
    }

    override fun getInputText(): String = inputText

    override fun onAutoRefillInfoClick() {
        logTopUpEvent("tap", src = "onboarding")

        val autoTopUpInfoScreen = AutoTopUpInfoScreen()
        router.navigateTo(autoTopUpInfoScreen)
    }

    /**
     * Selection is decided by id only, so an item rebuilt with the same id stays selected.
     */
    override fun isTypedSelected(sum: WalletSummary.Typed): Boolean {
        return selectedSummary?.id() == sum.id()
    }

    /**
     * Clears the input state of the previous selection. The keyboard is hidden only when leaving
     * the typed field.
     */
    override fun onPresetSelected(sum: WalletSummary.Preset) {
        val oldSummary = selectedSummary

        selectedSummary = sum

        if (oldSummary != null) {
            if (oldSummary is WalletSummary.Typed) {
                view?.hideKeyboard()
            }
            view?.showInputState(oldSummary.id(), EmptyInputState())
        }
    }

    override fun onHistoryClick() {
        router.navigateTo(WalletHistoryScreen())
    }

    /**
     * Does nothing until something is selected; presets pay their fixed amount with their step id,
     * while a typed amount must exist and pass validation first.
     */
    override fun onReplenishClick() {
        val summary = selectedSummary ?: return

        if (summary is WalletSummary.Preset) {
            goToPayment(summary.replenishment().amount, summary.stepId().toString())
        } else if (summary is WalletSummary.Typed) {
            val typedPrice = typedPrice

            // If nothing was typed, the hint is shown as the message and the input is marked as an
            // error.
            if (typedPrice == null) {
                val inputState = PriceInputState(stringResStorage.getString(StringRes.wallet_hint), false)

                view?.showInputState(summary.id(), inputState)
                view?.showInputError(summary.id())
            } else {
                val isValid = validateAmount(summary.id(), typedPrice, false)

                if (isValid.not()) {
                    view?.showInputError(summary.id())
                } else {
                    goToPayment(typedPrice, "manual")
                }
            }
        }
    }

    /**
     * Always reports the back press as handled after the router goes back.
     */
    override fun onBackPressed(): Boolean {
        router.goBack()

        return true
    }

    override fun onCreate() {
        super.onCreate()

        // The modal subscription is tied to presenterSubsScope2, not to the view.
        DisposableUtils.addTo(presenterSubsScope2, modalCommunicationOperations.subscribeModals(router))

        // The screen is tracked once per create. The collect keeps running, and each unauthorised
        // event clears selectedPrice.
        presenterScope.launch {
            walletAnalytics.trackWalletScreen()

            eventBus.eventsOf(EventType.unauthorised()).collect {
                selectedPrice = null
            }
        }
    }

    /**
     * Unlike preset selection, this also asks the view to refresh its summary.
     */
    override fun onTypedSelected(sum: WalletSummary.Typed) {
        val lastSelectedItem = selectedSummary

        selectedSummary = sum

        if (lastSelectedItem != null) {
            view?.showInputState(lastSelectedItem.id(), EmptyInputState())
        }

        view?.onSummaryUpdated()
    }

    override fun isPresetSelected(sum: WalletSummary.Preset): Boolean {
        return selectedSummary?.id() == sum.id()
    }

    /**
     * The flow is collected in viewScope, so it restarts on every attach; onStart first emits the
     * cached items so the list appears right away, and errors are reported, not rethrown.
     */
    override fun onAttachView(view: TopUpWalletView) {
        super.onAttachView(view)

        modalCommunicationOperations.setScreen("wallet")

        viewScope.launch {
            operations.getCoupled(bundle.flowId, bundle.isAutoRefillFlow)
                    .flowOn(coroutineDispatchers.background())
                    .onEach { state ->
                        isFirstTopUp = state.wallet().lastTopUp() == null
                        amountBounds = state.bounds()
                        businessProfile = state.profile()

                        // The validator gets the new bounds before the items are built, so checks
                        // on typed amounts use the current range.
                        freeInputValidator.setBounds(state.bounds())
                    }
                    .map {
                        mapper.buildItems(it.price() to it.bounds(), bundle.isTopUpFlow,
                                isAutoRefillFlow = bundle.isAutoRefillFlow,
                                activePromotions = bundle.activePromotions, title = bundle.title,
                                subtitle = bundle.subtitle, profile = it.profile())
                    }
                    .onEach { items ->
                        this@TopUpWalletPresenter.items.clear()
                        this@TopUpWalletPresenter.items.addAll(items)

                        if (items.isNullOrEmpty()) return@onEach

                        // The recommended item is the first preset marked as default; it may be
                        // null, and then nothing is selected on first load.
                        val recommendedItem = items.firstOrNull { it is WalletSummary.Preset && it.replenishment().isDefault }
                        recommendedPrice = (recommendedItem as? WalletSummary.Preset)?.replenishment()?.amount

                        // A chosen preset is found again by amount. For example, a 500 preset with
                        // id 3 that comes back as id 4 moves the selection to id 4; if no preset
                        // has 500 any more, the selection falls back to the recommended one.
                        if (selectedSummary == null) {
                            selectedSummary = recommendedItem
                        } else if (selectedSummary is WalletSummary.Preset) {
                            val oldPriceSummary = selectedSummary as WalletSummary.Preset
                            val lastSelectedItem = items.firstOrNull { it is WalletSummary.Preset && it.replenishment().amount == oldPriceSummary.replenishment().amount }

                            if (lastSelectedItem == null) {
                                selectedSummary = recommendedItem
                            } else if (lastSelectedItem.id() != oldPriceSummary.id()) {
                                selectedSummary = lastSelectedItem
                            }
                        } else if (selectedSummary is WalletSummary.Typed) {
                            // A typed selection follows the last Typed item in the new list. If
                            // the list has none, the old selection is kept.
                            val matchingTypedSummary = items.filterIsInstance<WalletSummary.Typed>().lastOrNull()
                                    ?: return@onEach
                            val oldTypedSummary = selectedSummary as WalletSummary.Typed

                            if (matchingTypedSummary.id() != oldTypedSummary.id()) {
                                selectedSummary = matchingTypedSummary
                            }
                        }

                    }
                    .onStart { emit(items) }
                    .catch { RxErrorReporter.report(it, RxCrimeScene.create()) }
                    .collect { data ->
                        this@TopUpWalletPresenter.view?.setData(data)

                        // Also runs on the cached onStart emission, using the isFirstTopUp value
                        // from the last load.
                        if (isFirstTopUp && bundle.purchase_id == null && !bundle.isAutoRefillFlow) {
                            enableAutoRefillBlock()
                        }

                        // Replenish-view analytics wait until some state has set the bounds and
                        // are never sent in the auto-refill flow.
                        if (amountBounds == null) return@collect
                        if (bundle.isAutoRefillFlow) return@collect

                        val isBusiness = businessProfile?.business == true
                        val businessPackageId = loadBusinessPackageId()

                        walletAnalytics.trackReplenishButtonView(bundle.flowId, isBusiness,
                                businessPackageId, bundle.adsLimitStatus, bundle.recommendedDuration)
                    }
        }
    }
}
