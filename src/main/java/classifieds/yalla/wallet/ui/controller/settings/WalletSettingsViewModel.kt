/*
 * Backs the wallet settings screen by holding auto-refill state in a StateFlow, sending click and
 * view analytics, and routing to the auto-refill and history screens. onCreate loads the status
 * once, records two view events and registers a listener for result code 203. That listener then
 * updates only the enabled flag. Errors from loading go through onError instead of reaching the
 * coroutine.
 */
package classifieds.yalla.wallet.ui.controller.settings

import results.ResultHandler
import country.CountryManager2
import text.bbcode.Identifiable
import toast.Toaster
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.wallet.analytics.WalletAnalytics
import classifieds.yalla.wallet.domain.use_case.WalletSetAutoRefillUseCase
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.resources4.StringResources
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator

class WalletSettingsViewModel(
    private val router: ScreenNavigator,
    private val multiModuleRouter: MultiModuleRouter,
    private val walletGetWalletAutoRefillInfoUseCase: WalletSetAutoRefillUseCase,
    private val walletGetWalletAutoRefillNewUseCase: WalletGetWalletAutoRefillNewUseCase,
    private val countryManager: CountryManager2,
    private val screenResultHandler: ResultHandler,
    private val walletBusinessProfileProvider: Identifiable,
    private val wallerAnalytics: WalletAnalytics,
    private val toaster: Toaster,
) : BaseViewModel() {

    /**
     * Placeholder state until getAutoRefillStatus overwrites all three fields, so the screen
     * starts with the section treated as not shown.
     */
    private val mutableState: MutableStateFlow<WalletAutoRefillSettings> =
        MutableStateFlow(WalletAutoRefillSettings(null, false, false))
    val walletAutoRefillSettings: StateFlow<WalletAutoRefillSettings> = mutableState

    private fun sendAnalytics(event: String, buttonName: String) {
        val isEnabled = walletBusinessProfileProvider.isEnabled()
        // Section id depends on whether the business profile is active
        val profileType = when (isEnabled) {
            true -> 300051
            false -> 300050
        }

        // One isEnabled read feeds both the section id and prepareId, so the two values always
        // describe the same profile state.
        wallerAnalytics.trackButtonClick(
            "settings",
            event,
            buttonName,
            profileType,
            walletBusinessProfileProvider.prepareId(isEnabled),
        )
    }

    private fun getAutoRefillStatus() {
        // Any exception thrown inside the block goes to onError, and the state then keeps its
        // previous values.
        presenterScope.launch {
            exceptionsHandler({
                val result = walletGetWalletAutoRefillInfoUseCase.execute(true)
                // Enabled is derived only from whether sum is present: a null sum means false, and
                // any amount, even zero, means true.
                val adsSettingsPaymentIsEnabled = result.sum != null
                // The section shows only where the country offers auto-refill.
                mutableState.value = mutableState.value.copy(
                    enabled = adsSettingsPaymentIsEnabled,
                    isVisible = countryManager.isAutoRefillAvailable(),
                    isBadgeEnabled = walletGetWalletAutoRefillNewUseCase.execute(),
                )
            }, ::onError)
        }
    }

    /**
     * Every failure is logged, but only a BaseApiException shows its message as an error toast.
     * Other errors do not notify the user.
     */
    private fun onError(throwable: Throwable) {
        throwable.logThrowable(RxCrimeScene.create())
        if (throwable is BaseApiException) {
            toaster.showError(throwable.errorMessage)
        }
    }

    override fun onCreate() {
        super.onCreate()
        getAutoRefillStatus()
        sendAnalytics("history", "view")
        sendAnalytics("auto_replenishment", "view")
        // Each result delivered under code 203 is handled as the new auto-refill on/off value.
        screenResultHandler.addResultListener(203) { it.handleAutoRefillResult() }
    }

    private fun Any?.handleAutoRefillResult() {
        // Anything other than a Boolean, including null, goes to fail().
        val result = this as? Boolean ?: fail()
        // Visibility and badge keep their loaded values; only enabled follows the returned result.
        mutableState.value = mutableState.value.copy(enabled = result)
        toaster.showMessage(
            if (result) {
                StringResources.wallet_auto_refill_enabled
            } else {
                StringResources.wallet_auto_refill_disabled
            }
        )
    }

    fun navigateBack() {
        // Returns to the root of the stack rather than one screen back.
        router.popToRoot()
    }

    fun onAutoReplenishmentClick() {
        // The tap is recorded before navigation, so it is sent even if the route does not open.
        sendAnalytics("auto_replenishment", "tap")
        multiModuleRouter.goToWalletAutoRefill()
    }

    fun onHistoryClick() {
        sendAnalytics("history", "tap")
        multiModuleRouter.openHistory()
    }
}
