/*
 * Drives an auto-refill settings screen. On creation it loads the saved auto-refill status into
 * three state flows: the enable toggle, a status flag, and a form holding the chosen sum, the
 * chosen payment method and their error flags. It then reacts to screen results by request code:
 * 200 for a picked amount, 202 for a payment URL, 204 for leave confirmation and 205 for disable
 * confirmation. save() submits the sum and method and reports 203 with true, and disabling reports
 * 203 with false. setBundle must run before save(), because save() reads bundle.flowId.
 */
package classifieds.yalla.wallet.ui.controller.autorefill

import text.bbcode.Identifiable
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import classifieds.yalla.wallet.analytics.WalletAnalytics
import classifieds.yalla.wallet.data.storage.WalletAutoRefillStorage
import classifieds.yalla.wallet.delegate.WalletDelegate
import classifieds.yalla.wallet.domain.model.WalletPrice
import classifieds.yalla.wallet.domain.use_case.WalletCreateReplenishUseCase
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillInfoUseCase
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillUseCase
import classifieds.yalla.wallet.domain.use_case.WalletReplenishUseCase
import classifieds.yalla.wallet.model.WalletDailyPromotionsModel
import app.resources2.DrawableIds
import extensions.orZero
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import picker.AmountPickerResult
import model.WalletAutoRefillRequest
import models.WalletAutoRefill
import models.WalletAutoRefillSelection
import models.WalletPaymentSelection
import models.WalletPaymentUrl
import results.ResultHandler
import app.resources4.StringResources
import toast.Toaster

/**
 * WalletDelegate calls are forwarded to walletAutoRefillPromosDelegate. isWithinDailyBudget and
 * openAmountPicker read currentBalanceFlow, which this class does not declare itself.
 */
class WalletAutoRefillViewModel(
    private val router: ScreenNavigator,
    private val multiModuleRouter: MultiModuleRouter,
    private val walletAnalytics: WalletAnalytics,
    private val walletDisableWalletAutoReplenishUseCase: WalletGetWalletAutoRefillInfoUseCase,
    private val walletGetWalletAutoRefillNewUseCase: WalletGetWalletAutoRefillNewUseCase,
    private val walletGetWalletAutoRefillUseCase: WalletGetWalletAutoRefillUseCase,
    private val walletGetWalletPaymentUrlParamsUseCase: WalletReplenishUseCase,
    private val walletSetAutoReplenishUseCase: WalletCreateReplenishUseCase,
    private val walletBusinessProfileProvider: Identifiable,
    private val screenResultHandler: ResultHandler,
    private val stringResStorage: LocalizedResources,
    private val walletAutoRefillStorage: WalletAutoRefillStorage,
    private val walletAutoRefillPromosDelegate: WalletDelegate,
    private val toaster: Toaster
) : BaseViewModel(), WalletDelegate by walletAutoRefillPromosDelegate {

    /**
     * This is lateinit and is read only in save(). If save() runs before setBundle(), an
     * UninitializedPropertyAccessException is thrown inside the save coroutine.
     */
    private lateinit var bundle: WalletAutoRefillBundle

    /**
     * The value is set by loadAutoRefillStatus, by the user's toggle, and by onBackPressed when it
     * turns the toggle off before leaving.
     */
    private val enabledFlow = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = enabledFlow

    /**
     * Holds whatever walletGetWalletAutoRefillNewUseCase returns on each load. It is only exposed
     * here and nothing in this class reads it.
     */
    private val statusFlow = MutableStateFlow(false)
    val status: StateFlow<Boolean> = statusFlow

    private val formStateFlow = MutableStateFlow(WalletAutoRefillFormState())
    val formState: StateFlow<WalletAutoRefillFormState> = formStateFlow

    /**
     * attachScope runs before anything launches in presenterScope. The status load starts before
     * the result handlers are registered.
     */
    override fun onCreate() {
        super.onCreate()
        attachScope(presenterScope)
        loadAutoRefillStatus()
        // A picked amount replaces the sum and clears its error. The budget flag is recomputed
        // from the new price.
        screenResultHandler.register(200) { resultData ->
            val result = resultData as AmountPickerResult
            formStateFlow.value = formStateFlow.value.copy(
                selectedSumUi = result.selectedPrice,
                sumError = false,
                isLowDailyBudget = isWithinDailyBudget(result.selectedPrice.price)
            )
        }
        screenResultHandler.register(202) { resultData ->
            val result = resultData as WalletPaymentUrl
            // The payment URL result goes through the replenish use case, and its output becomes
            // the selected method passed to a reload. The reload launches its own coroutine, so
            // the methodError reset below is usually applied before the reloaded state is copied
            // in.
            presenterScope.launch {
                exceptionsHandler({
                    loadAutoRefillStatus(walletGetWalletPaymentUrlParamsUseCase.execute(result))
                    if (result.query != null) {
                        formStateFlow.value = formStateFlow.value.copy(methodError = false)
                    }
                }, {
                    logThrowable(it, RxCrimeScene.create())
                    if (it is BaseApiException) {
                        toaster.show(it.errorMessage)
                    }
                })
            }
        }
        // The leave dialog from onBackPressed only navigates away when the user confirms.
        screenResultHandler.register(204) { resultData ->
            if ((resultData as AlertDialogResult).status) {
                router.popToRoot()
            }
        }
        // A negative answer turns the toggle back on, because setAutoRefillEnabled(false) had
        // already switched it off before showing this dialog. That call also sends another tap
        // analytics event.
        screenResultHandler.register(205) { resultData ->
            val result = resultData as AlertDialogResult
            if (result.status) {
                disableAutoRefill()
            } else {
                setAutoRefillEnabled(true)
            }
        }
    }

    /**
     * Calls walletDisableWalletAutoReplenishUseCase and, on success, leaves the screen and reports
     * 203 with false. On failure it logs the error and shows a toast for API errors, and the
     * screen stays open.
     */
    private fun disableAutoRefill() {
        viewScope.launch {
            exceptionsHandler({
                walletDisableWalletAutoReplenishUseCase.execute()
                router.popToRoot()
                screenResultHandler.sendResult(203, false)
            }, {
                logThrowable(it, RxCrimeScene.create())
                if (it is BaseApiException) {
                    toaster.show(it.errorMessage)
                }
            })
        }
    }

    /**
     * newSelectedMethod is null on the first load and set after a payment URL result. A sum the
     * user already picked wins over the server amount, but the method is always taken from the
     * server response.
     */
    private fun loadAutoRefillStatus(newSelectedMethod: WalletPaymentSelection? = null) {
        presenterScope.launch {
            exceptionsHandler({
                statusFlow.value = walletGetWalletAutoRefillNewUseCase.execute()
                val autoRefillStatus = walletGetWalletAutoRefillUseCase.execute(newSelectedMethod)
                val selectedSum = formStateFlow.value.selectedSumUi ?: autoRefillStatus.amount
                // The toggle is off only when there is no method and no positive sum. Example:
                // method null and sum null gives price 0, so enabled is false. Method null and
                // price 500 gives enabled true.
                enabledFlow.value = !(autoRefillStatus.paymentMethod == null && selectedSum?.price.orZero() <= 0L)
                formStateFlow.value = formStateFlow.value.copy(
                    walletAutoRefill = autoRefillStatus,
                    selectedSumUi = selectedSum,
                    selectedMethodUi = autoRefillStatus.paymentMethod,
                    isLowDailyBudget = isWithinDailyBudget(selectedSum?.price)
                )
                // Sent after the flows are updated, so the event's enabled value reflects the
                // loaded state.
                sendAutoRefillAnalytics(EVENT_ACTIVATE, EVENT_ACTION_VIEW)
            }, {
                logThrowable(it, RxCrimeScene.create())
                if (it is BaseApiException) {
                    toaster.show(it.errorMessage)
                }
            })
        }
    }

    /**
     * Returns true only when sum is non-null and strictly below the daily budget. A missing budget
     * counts as 0, so the result is then false. Example: budget 1000 with sum 500 gives true, and
     * sum 1000 gives false. currentBalanceFlow must hold a WalletDailyPromotionsModel, or the cast
     * throws.
     */
    private fun isWithinDailyBudget(sum: Long?): Boolean {
        val dailyBudgetValue = (currentBalanceFlow.value as WalletDailyPromotionsModel)
            .dailyBudget?.price ?: 0L
        return sum?.let { dailyBudgetValue > it } ?: false
    }

    /**
     * Counts as changed only while enabled with both a sum and a method chosen, and compares the
     * sum alone against the loaded amount. A different method with the same sum is not treated as
     * a change.
     */
    private fun hasUnsavedChanges(): Boolean {
        val state = formStateFlow.value
        if (enabledFlow.value && state.selectedSumUi != null && state.selectedMethodUi != null) {
            return state.selectedSumUi != state.walletAutoRefill?.amount
        }
        return false
    }

    /**
     * The enabled field reads enabledFlow at call time, so callers that update the toggle
     * afterwards log the previous value. The flow id is the business-chat source when the business
     * profile is enabled, otherwise the settings source.
     */
    private suspend fun sendAutoRefillAnalytics(
        event: String,
        status: String,
        amount: WalletPrice? = null,
        paymentMethodId: Long? = null
    ) {
        val isBusinessProfile = walletBusinessProfileProvider.isEnabled()
        walletAnalytics.autoRefillSettings(
            section = event,
            action = status,
            enabled = enabledFlow.value,
            flowId = if (isBusinessProfile)
                SOURCE_BUSINESS_CHAT_LIST else SOURCE_AUTO_REFILL_SETTINGS,
            bpType = walletBusinessProfileProvider.prepareId(isBusinessProfile),
            sum = amount?.price,
            currency = amount?.walletCurrency?.name,
            paymentMethod = paymentMethodId
        )
    }

    /**
     * With unsaved changes it asks for confirmation under code 204, handled in onCreate. Otherwise
     * it leaves directly.
     */
    fun onBackPressed() {
        if (hasUnsavedChanges()) {
            multiModuleRouter.showAlertDialog(
                null,
                DrawableIds.ic_warning,
                204,
                stringResStorage.getString(StringResources.profile__are_you_sure_to_leave),
                stringResStorage.getString(StringResources.profile__information_will_not_be_saved),
                stringResStorage.getString(StringResources.profile__stay),
                stringResStorage.getString(StringResources.profile__leave),
                false,
                false
            )
        } else {
            viewScope.launch {
                // "Disabling" means the toggle is on while neither a sum nor a method is chosen.
                // The toggle is flipped off and the 700 ms pause lets that change show before
                // navigation.
                val isDisabling =
                    enabledFlow.value && formStateFlow.value.let { it.selectedSumUi == null && it.selectedMethodUi == null }

                if (isDisabling) {
                    enabledFlow.value = false
                    delay(700L)
                }

                router.popToRoot()
            }
        }
    }

    /**
     * These steps run in sequence in one coroutine: the info is marked as seen and tracked before
     * navigating.
     */
    fun onAutoRefillInfoClick() {
        viewScope.launch {
            walletAutoRefillStorage.markAutoRefillInfoSeen()
            walletAnalytics.autoRefillWeeklyInfo("tap")
            multiModuleRouter.goToChats()
        }
    }

    fun openPromotions() {
        multiModuleRouter.goToSettings()
    }

    /**
     * The state is read once, so edits made while the request runs do not change what is sent.
     * Analytics is sent before the request, whether or not the request succeeds.
     */
    fun save() {
        val state = formStateFlow.value
        if (state.selectedSumUi != null && state.selectedMethodUi != null) {
            viewScope.launch {
                sendAutoRefillAnalytics(
                    "save",
                    "tap",
                    state.selectedSumUi,
                    state.selectedMethodUi.paymentMethodId
                )
                exceptionsHandler({
                    val request = WalletAutoRefillRequest(
                        state.selectedMethodUi.paymentMethodId,
                        state.selectedMethodUi.chk,
                        state.selectedSumUi.price,
                        state.selectedSumUi.walletCurrency!!.isoCode,
                        false,
                        bundle.flowId
                    )
                    walletSetAutoReplenishUseCase.execute(request)
                    router.popToRoot()
                    screenResultHandler.sendResult(203, true)
                }, {
                    logThrowable(it, RxCrimeScene.create())
                    if (it is BaseApiException) {
                        toaster.show(it.errorMessage)
                    }
                })
            }
        } else {
            // Flags an error for each missing part: with only a sum chosen, methodError becomes
            // true and sumError false.
            formStateFlow.value = state.copy(
                sumError = state.selectedSumUi == null,
                methodError = state.selectedMethodUi == null
            )
        }
    }

    fun setBundle(bundle: WalletAutoRefillBundle) {
        this.bundle = bundle
    }

    /**
     * Passes the current balance value to the picker, along with the settings source id and
     * localized titles.
     */
    fun openAmountPicker() {
        multiModuleRouter.showNotification(
            SOURCE_AUTO_REFILL_SETTINGS,
            stringResStorage.getString(StringResources.wallet_amount),
            stringResStorage.getString(StringResources.wallet_auto_top_up_amount),
            stringResStorage.getString(StringResources.all_apply),
            true,
            currentBalanceFlow.value
        )
    }

    /**
     * Analytics is sent before the toggle updates, so it records the previous state. Turning off
     * only asks for confirmation (code 205) when the server already holds a payment method.
     * Otherwise the change stays local until save or back.
     */
    fun setAutoRefillEnabled(enabled: Boolean) {
        presenterScope.launch {
            sendAutoRefillAnalytics(EVENT_ACTIVATE, EVENT_ACTION_TAP)
            enabledFlow.value = enabled
            if (enabled.not() && formStateFlow.value.walletAutoRefill?.paymentMethod != null) {
                multiModuleRouter.showAlertDialog(
                    null,
                    DrawableIds.ic_warning,
                    205,
                    stringResStorage.getString(StringResources.auto_refill_disable_title),
                    stringResStorage.getString(StringResources.profile__information_will_not_be_saved),
                    stringResStorage.getString(StringResources.all_cancel),
                    stringResStorage.getString(StringResources.disable),
                    false,
                    false
                )
            }
        }
    }

    /**
     * walletAutoRefill is the loaded server state. The selected fields are the user's pending
     * choices, and the two error flags are set by save().
     */
    data class WalletAutoRefillFormState(
        val walletAutoRefill: WalletAutoRefill? = null,
        val selectedSumUi: WalletPrice? = null,
        val sumError: Boolean = false,
        val selectedMethodUi: WalletAutoRefillSelection? = null,
        val methodError: Boolean = false,
        val isLowDailyBudget: Boolean = false
    )

    /**
     * The two numeric sources are passed as flowId in analytics, and SOURCE_AUTO_REFILL_SETTINGS
     * is also passed to the amount picker.
     */
    private companion object {
        const val EVENT_ACTIVATE = "activate"
        const val EVENT_ACTION_VIEW = "view"
        const val EVENT_ACTION_TAP = "tap"
        const val SOURCE_BUSINESS_CHAT_LIST = 300051
        const val SOURCE_AUTO_REFILL_SETTINGS = 300050
    }
}
