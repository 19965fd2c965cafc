/*
 * Backs a wallet top-up screen: it loads preset replenish sums and an allowed price range, keeps
 * the user's preset pick or typed amount in state flows, and on confirm either hands the price
 * back as a screen result or opens the payment screen while reporting analytics. loadReplenishSum
 * has to run first, because the price range stays null until it succeeds, and onAmountChanged and
 * clickOnReplenish do nothing without it. Picking a preset goes through onPromoItemClicked and
 * switching to typed input goes through onCloseClicked. validateAmount is shared by typing and
 * confirming, and it writes the validator's message into the amount state flow. All coroutine work
 * runs in the scope the caller passes in.
 */
package classifieds.yalla.wallet.delegate

import android.text.Spannable
import androidx.compose.ui.text.input.TextFieldValue
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.wallet.analytics.WalletAnalytics
import classifieds.yalla.wallet.analytics.WalletAnalyticsTracker
import classifieds.yalla.wallet.domain.use_case.GetCoupledWalletAmountsUseCase
import classifieds.yalla.wallet.domain.use_case.WalletSetAutoRefillUseCase
import classifieds.yalla.wallet.model.PriceRange
import classifieds.yalla.wallet.model.WalletDailyPromotionsModel
import classifieds.yalla.wallet.model.WalletPriceModel
import app.resources2.ColorIds
import experiments.ExperimentsResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.wallet.mapping.fromAmount
import app.wallet.mapping.toPriceRangeModel
import app.wallet.mapping.toWalletItem
import app.wallet.mapping.toWalletPrice
import app.navigation.MultiModuleRouter
import text.bbcode.BBCodeFormatter
import text.bbcode.Identifiable
import results.ResultHandler
import app.resources4.StringResources
import data.storage.factory.WalletPriceValidator
import data.storage.factory.parsePrice
import wallet.WalletReplenishSumModel
import picker.AmountPickerResult

class WalletDelegateImpl(
    private val walletGetCoupledWalletAmountsUseCase: GetCoupledWalletAmountsUseCase,
    private val walletGetWalletAutoRefillInfoUseCase: WalletSetAutoRefillUseCase,
    private val freeInputValidator: WalletPriceValidator,
    private val multiModuleRouter: MultiModuleRouter,
    private val screenResultHandler: ResultHandler,
    private val experimentsResolver: ExperimentsResolver,
    private val resStorage: LocalizedResources,
    private val walletBusinessProfileProvider: Identifiable,
    private val walletBBUtilsProvider: BBCodeFormatter,
    private val walletAnalytics: WalletAnalytics,
    private val walletAnalyticsDelegate: WalletAnalyticsTracker
) : WalletDelegateView {

    /**
     * Null until loadReplenishSum succeeds; getWalletModel returns it, so it gates every amount
     * check and the confirm action.
     */
    private var priceRange: PriceRange? = null
    /**
     * Position of the chosen preset in the replenish list. Its string form is sent as the
     * analytics step id for preset purchases.
     */
    private var selectedIndex: Int = 0

    private val buttonStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val selectedAmountFlow: MutableStateFlow<Set<WalletReplenishSumModel>> =
        MutableStateFlow(emptySet())
    private val amountInputFlow: MutableStateFlow<TextFieldValue> = MutableStateFlow(TextFieldValue())
    private val amountStateFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * True while the user types a custom amount instead of using a preset; onCloseClicked turns it
     * on and onPromoItemClicked turns it off.
     */
    private val manualAmountFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val replenishSumsFlow: MutableStateFlow<List<WalletReplenishSumModel>> =
        MutableStateFlow(emptyList())
    /**
     * Starts true; only setAutoRefillEnabled changes it, and it is exposed through
     * getPaymentMethodsFlow.
     */
    private val autoRefillEnabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Stays false until the experiments are read during loading.
     */
    private val autoRefillAvailableFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Holds the validator's message for the current amount, or an empty string when there is none.
     */
    override fun getAmountState(): StateFlow<String> = amountStateFlow

    /**
     * Records an auto-refill block tap before navigating to chats.
     */
    override fun onBackPressed4() {
        walletAnalyticsDelegate.trackAutoRefillBlock(
            action = "tap",
            element = "onboarding"
        )
        multiModuleRouter.goToChats()
    }

    /**
     * Before the range is loaded, the input is dropped: the text field value is not stored and no
     * validation message is produced. After loading, each change re-validates, so the error text
     * follows every keystroke.
     */
    override fun onAmountChanged(value: TextFieldValue) {
        getWalletModel()?.let {
            validateAmount(value.text.parsePrice().fromAmount(it.from.currency))
            amountInputFlow.value = value
        }
    }

    /**
     * Exposes the manual-entry flag, not a promo list.
     */
    override fun getPromoState(): StateFlow<Boolean> = manualAmountFlow

    /**
     * The selection always holds exactly one preset after this call, and manual entry is switched
     * off, so confirm uses the preset.
     */
    override fun onPromoItemClicked(value: WalletReplenishSumModel, index: Int) {
        selectedIndex = index
        selectedAmountFlow.value = getSelectedAmountFlow().value.toMutableSet().apply {
            clear()
            add(value)
        }
        manualAmountFlow.value = false
    }

    override fun loadReplenishSum(
        scope: CoroutineScope,
        flowId: Int?,
        isPpvFlow: Boolean,
        isTopUpFlow: Boolean,
        showPromoCode: Boolean,
        isAutoRefillFlow: Boolean,
        activePromotions: WalletDailyPromotionsModel?,
        title: CharSequence?,
        subtitle: CharSequence?,
        cashBack: Int?
    ) {
        // The loading flag is cleared on both the success and the failure path. On failure the
        // earlier list, range and selection are left unchanged.
        scope.launch {
            exceptionsHandler(
                {
                    loadingFlow.value = true
                    // 300011 is the flow id used when none is given
                    walletGetCoupledWalletAmountsUseCase.execute(flowId ?: 300011)
                        .let { data ->
                            experimentsResolver.getExperiments().let { experiments ->
                                autoRefillAvailableFlow.value = experiments.fetchAutoRefillV2()
                            }

                            // Every returned amount is wrapped with the same screen flags. Only
                            // weekRecommend differs per item, and it is true only in the
                            // auto-refill flow for amounts marked as auto-refill.
                            replenishSumsFlow.value = data.amounts.map {
                                WalletReplenishSumModel(
                                    amount = it.toWalletItem(),
                                    showRecommend = isTopUpFlow,
                                    weekRecommend = isAutoRefillFlow && it.isAutoRefill,
                                    isTopUpFlow = isTopUpFlow,
                                    showPromoCode = showPromoCode,
                                    isAutoRefillFlow = isAutoRefillFlow,
                                    activePromotions = activePromotions,
                                    title = title,
                                    subtitle = subtitle,
                                    cashBack = cashBack
                                )
                            }
                            // The range is stored and also given to the validator, so later checks
                            // and the min/max reason both use the loaded bounds.
                            priceRange = data.range.toPriceRangeModel()
                            freeInputValidator.setBounds(
                                bounds = data.range.toPriceRangeModel()
                            )
                            // Runs after the list is replaced, so the default pick comes from the
                            // new amounts.
                            updateSelectedAmount()
                            loadingFlow.value = false
                        }
                },
                {
                    loadingFlow.value = false
                    RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                }
            )
        }
    }

    /**
     * Preselects the first flagged amount. For flags [false, true, true] the set holds item 1 and
     * selectedIndex becomes 1. With no flagged item the set is empty and selectedIndex falls back
     * to 0.
     */
    private fun updateSelectedAmount() {
        selectedAmountFlow.value = selectedAmountFlow.value.toMutableSet().apply {
            clear()
            replenishSumsFlow.value.find { it.amount.flag }?.let {
                add(it)
            }
            val index = replenishSumsFlow.value.indexOfFirst { it.amount.flag }
            selectedIndex = if (index != -1) {
                index
            } else {
                0
            }
        }
    }

    override fun getButtonState(): StateFlow<Boolean> = buttonStateFlow

    override fun clickOnReplenish(
        scope: CoroutineScope,
        flowId: Int,
        autoRefillEnabled: Boolean,
        isAutoRefillFlow: Boolean,
        isTopUpWallet: Boolean,
        recommendedDuration: Int?,
        purchaseId: String?,
        isTopUpFlow: Boolean
    ) {
        // Reads the current pick and the manual flag once at the start. A selected preset takes
        // precedence over typed input. If neither applies, or the range is not loaded, nothing
        // happens.
        scope.launch {
            val oldItem = getSelectedAmountFlow().value.firstOrNull()
            val isManualEnabled = manualAmountFlow.value
            getWalletModel()?.let {
                when {
                    oldItem != null -> {
                        // A preset that fails validation only updates the message text; no
                        // analytics are sent for it.
                        if (validateAmount(
                                oldItem.amount.amount.price.fromAmount(it.from.currency)
                            )
                        ) {
                            handleReplenish(
                                model = oldItem.amount.amount,
                                source = selectedIndex.toString(),
                                isRecommended = isTopUpWallet,
                                duration = recommendedDuration,
                                isAutoRefillFlow = isAutoRefillFlow,
                                isPpvFlow = flowId,
                                isAutoRefillBuyEnabled = autoRefillEnabled,
                                customPurchase = purchaseId,
                                impressionLocation = isTopUpFlow
                            )
                        }
                    }
                    isManualEnabled -> {
                        // The typed text is parsed again here rather than taken from an earlier
                        // validation, so the current field value is what gets charged.
                        val model = getScreenStateFlow().value.text.parsePrice().fromAmount(it.from.currency)

                        if (validateAmount(model)) {
                            handleReplenish(
                                model = model,
                                source = "manual",
                                isRecommended = isTopUpWallet,
                                duration = recommendedDuration,
                                isManual = true,
                                isAutoRefillFlow = isAutoRefillFlow,
                                isPpvFlow = flowId,
                                isAutoRefillBuyEnabled = autoRefillEnabled,
                                customPurchase = purchaseId,
                                impressionLocation = isTopUpFlow
                            )
                        } else {
                            // The step id is the number of presets, matching what handleReplenish
                            // sends for manual purchases.
                            trackReplenishError(
                                model = model,
                                source = replenishSumsFlow.value.size.toString(),
                                isRecommended = isTopUpWallet,
                                duration = recommendedDuration,
                                isPpvFlow = flowId,
                                isAutoRefillBuyEnabled = autoRefillEnabled,
                                reason = if (model < it.from) {
                                    "min"
                                } else {
                                    "max"
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders the auto-refill info string as BB-code styled text in the primary text colour.
     */
    override fun getHintText(): Spannable {
        return walletBBUtilsProvider.createSpannableWithBBCode(
            resStorage.getString(StringResources.auto_refill_toggle_info),
            ColorIds.primary_text
        )
    }

    /**
     * Sends the same click event as a successful purchase, but with action "error" on the "field"
     * element and the validation reason attached.
     */
    private suspend fun trackReplenishError(
        model: WalletPriceModel,
        source: String,
        isRecommended: Boolean,
        duration: Int?,
        isPpvFlow: Int,
        isAutoRefillBuyEnabled: Boolean,
        reason: String
    ) {
        val isBusiness = walletBusinessProfileProvider.isEnabled()
        val value = getFlowId(isPpvFlow, isRecommended, isAutoRefillBuyEnabled, isBusiness)
        val analyticsSource = getAnalyticsSource(isRecommended, duration)

        walletAnalytics.replenishButtonClick(
            component = analyticsSource,
            walletPrice = model,
            stepId = source,
            flowId = value,
            isBusiness = isBusiness,
            bpType = walletBusinessProfileProvider.id,
            defaultSum = getTitleFlow().value.find { it.amount.flag }?.amount?.amount?.price,
            action = "error",
            element = "field",
            validationReason = reason
        )
    }

    /**
     * In the auto-refill flow the price is only returned to the caller, with no payment screen and
     * no analytics. Otherwise the payment screen opens first and the click is tracked afterwards.
     */
    private suspend fun handleReplenish(
        model: WalletPriceModel,
        source: String,
        isRecommended: Boolean,
        duration: Int? = null,
        isManual: Boolean = false,
        isAutoRefillFlow: Boolean,
        isPpvFlow: Int,
        isAutoRefillBuyEnabled: Boolean,
        customPurchase: String?,
        impressionLocation: Boolean = false
    ) {
        val isBusiness = walletBusinessProfileProvider.isEnabled()

        if (isAutoRefillFlow) {
            finishWithPrice(model)
        } else {
            val instantSource = getFlowId(isPpvFlow, isRecommended, isAutoRefillBuyEnabled, isBusiness)
            val analyticsSource = getAnalyticsSource(isRecommended, duration)
            // The first argument is 6 for recommended purchases and 5 otherwise. The price is
            // passed both raw and divided by 100, so 1500 becomes 15.0. A null purchase id is sent
            // as an empty string.
            multiModuleRouter.goToPaymentScreen(
                if (isRecommended) 6 else 5,
                instantSource,
                model.price,
                model.currency.isoCode,
                model.currency.name,
                model.price / 100.0,
                isAutoRefillBuyEnabled,
                customPurchase.orEmpty(),
                impressionLocation
            )
            walletAnalytics.replenishButtonClick(
                component = analyticsSource,
                walletPrice = model,
                stepId = if (isManual) {
                    replenishSumsFlow.value.size.toString()
                } else {
                    source
                },
                flowId = instantSource,
                isBusiness = isBusiness,
                bpType = walletBusinessProfileProvider.id,
                defaultSum = getTitleFlow().value.find { it.amount.flag }?.amount?.amount?.price
            )
        }
    }

    /**
     * The result is set before navigating, so it is in place when the next screen is shown.
     */
    private fun finishWithPrice(model: WalletPriceModel) {
        screenResultHandler.setResult(200, AmountPickerResult(model.toWalletPrice()))
        multiModuleRouter.goToAbout()
    }

    /**
     * Clears any preset so that confirm falls through to the typed amount.
     */
    override fun onCloseClicked() {
        selectedAmountFlow.value = emptySet()
        manualAmountFlow.value = true
    }

    override fun updateRefillMode(scope: CoroutineScope, isAutoRefillRequest: Boolean) {
        scope.launch {
            // The use case is called with the negated request flag, and the button state follows
            // the returned availability.
            buttonStateFlow.value =
                walletGetWalletAutoRefillInfoUseCase.execute(!isAutoRefillRequest).isAutoRefillAvailable
        }
    }

    // A top-up with auto-refill enabled gets its own flow id, separate for business profiles
    private fun getFlowId(
        flowId: Int,
        isRecommended: Boolean,
        isAutoRefillBuyEnabled: Boolean,
        isBusiness: Boolean
    ): Int {
        // For a recommended, auto-refill-enabled purchase by a non-business profile this returns
        // 300052; in any non-recommended case the given id comes back unchanged.
        return if (isRecommended && isAutoRefillBuyEnabled) {
            if (isBusiness) 300053 else 300052
        } else {
            flowId
        }
    }

    /**
     * Recommended with a duration gives "wallet_recommended", recommended without one gives
     * "wallet_after_ppv", and everything else gives "wallet".
     */
    private fun getAnalyticsSource(
        isRecommended: Boolean,
        duration: Int?
    ): String {
        return when {
            isRecommended && duration != null -> {
                "wallet_recommended"
            }
            isRecommended && duration == null -> {
                "wallet_after_ppv"
            }
            else -> {
                "wallet"
            }
        }
    }

    /**
     * Besides returning validity, this publishes the message, or clears it to an empty string, on
     * every call. Callers therefore refresh the displayed error just by checking.
     */
    private fun validateAmount(model: WalletPriceModel): Boolean {
        val checkResult = freeInputValidator.validate(model)
        amountStateFlow.value = if (checkResult.hasMessage) checkResult.message else ""
        return checkResult.isValid
    }

    /**
     * Publishes whether the experiment allows auto-refill, as read during loading.
     */
    override fun getDescriptionFlow(): StateFlow<Boolean> = autoRefillAvailableFlow

    override fun isLoading(): StateFlow<Boolean> = loadingFlow

    override fun getScreenStateFlow(): StateFlow<TextFieldValue> = amountInputFlow

    /**
     * Stores the toggle and records the tap together with its new value.
     */
    override fun setAutoRefillEnabled(checked: Boolean) {
        autoRefillEnabledFlow.value = checked
        walletAnalyticsDelegate.trackAutoRefillBlock(
            action = "tap",
            enabled = checked
        )
    }

    override fun getSelectedAmountFlow(): StateFlow<Set<WalletReplenishSumModel>> = selectedAmountFlow

    override fun getPaymentMethodsFlow(): StateFlow<Boolean> = autoRefillEnabledFlow

    /**
     * Null until loading succeeds.
     */
    override fun getWalletModel(): PriceRange? = priceRange

    /**
     * Exposes the loaded preset list; the analytics default sum is also looked up here.
     */
    override fun getTitleFlow(): StateFlow<List<WalletReplenishSumModel>> = replenishSumsFlow
}
