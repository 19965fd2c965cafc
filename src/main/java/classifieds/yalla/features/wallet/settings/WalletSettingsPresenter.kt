/*
 * Runs the wallet settings screen by keeping one state flow of loyalty items, loading the auto
 * refill status and routing taps to history, auto refill and promo code screens with analytics. On
 * create it publishes a two-item list, then asks the server whether auto refill settings exist and
 * swaps in a fresh auto refill item, marking the state loaded. Results from the auto refill screen
 * arrive through the result handler under code 203, registered in onCreate and unregistered in
 * onDestroy; they also swap the item and show a toast. Every state change copies the current
 * value.
 */
package classifieds.yalla.features.wallet.settings

import dispatchers.CoroutineDispatchers

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.management.models.ProfileButtonType
import classifieds.yalla.features.profile.promo.PromoCodesBundle
import classifieds.yalla.features.profile.promo.PromoCodesScreen
import classifieds.yalla.features.tracking.analytics.WalletAnalytics
import classifieds.yalla.features.wallet.auto_topup.AutoRefillBundle
import classifieds.yalla.features.wallet.auto_topup.AutoRefillScreen
import classifieds.yalla.features.wallet.data.WalletOperations
import classifieds.yalla.features.wallet.history.HistoryScreen
import classifieds.yalla.shared.AppLogger
import toast.Toaster
import classifieds.yalla.shared.conductor.BasePresenter2
import classifieds.yalla.shared.exceptionsHandler
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

import actions.ActionItem
import analytics.PromoCodesAnalytics
import buttons.ProfileButton
import loyalty.LoyaltyModel
import com.lalafo.R
import results.ScreenResultHandler

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WalletSettingsPresenter(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val operations: WalletOperations,
    private val businessOperations: BusinessOperations,
    private val walletAnalytics: WalletAnalytics,
    private val promoCodesAnalytics: PromoCodesAnalytics,
    private val toaster: Toaster,
    private val router: AppRouter,
    private val screenResultHandler: ScreenResultHandler
) : BasePresenter2() {

    /**
     * Mutable backing state; callers observe it read-only through uiState.
     */
    private val mutableUiState = MutableStateFlow(WalletSettingsState())

    val uiState = mutableUiState as StateFlow<WalletSettingsState>

    override fun onCreate() {
        super.onCreate()

        presenterScope.launch {
            // Builds the first auto refill item with no known status, so the list can render
            // before the server answers.
            val autoRefillItem = requestAutoRefillStatus(null)
            // The list holds a default ActionItem and the auto refill item; replaceProfileItem
            // later finds the refill item by its id.
            mutableUiState.value = mutableUiState.value.copy(
                loyalty = LoyaltyModel(
                    listOf(
                        ActionItem(),
                        autoRefillItem
                    )
                )
            )
            // Called after the first state is set, so the isLoaded check reads the freshly built
            // state.
            fetchAutoRefillStatus()
        }
        // 203 is the request code of the auto refill screen result
        screenResultHandler.register(203, ::onReplenishResultReceived)
        trackSettingsEvent("history", "view")
        trackSettingsEvent("auto_replenishment", "view")
    }

    private suspend fun requestAutoRefillStatus(status: Boolean?) =
        operations.getAutoRefillSettings(isActive = status)

    private fun fetchAutoRefillStatus() {
        // Skips the request once any status has been applied, for example when a result from the
        // auto refill screen arrived first.
        if (mutableUiState.value.isLoaded) return
        presenterScope.launch {
            exceptionsHandler({
                val autoRefillInfo = operations.getAutoRefillInfo(true)
                // Auto refill counts as enabled when the info carries non-null settings; no toast
                // for this initial load.
                onReplenishStatusReceived(autoRefillInfo.settings != null)
            }, {
                // Every failure is reported, but a toast appears only for API exceptions; isLoaded
                // stays false.
                RxErrorReporter.report(it, RxCrimeScene.scene())
                if (it is BaseApiException) {
                    toaster.show(it.errorMessage)
                }
            })
        }
    }

    private fun onReplenishResultReceived(result: Any?) {
        // A null or non-Boolean result logs a failure and leaves the state unchanged.
        val enabled = (result as? Boolean)
            ?: return AppLogger.fail()
        onReplenishStatusReceived(enabled, true)
    }

    private fun onReplenishStatusReceived(enabled: Boolean, showToast: Boolean = false) {
        presenterScope.launch {
            // The new item is fetched on the background dispatcher; setting isLoaded stops later
            // fetchAutoRefillStatus calls from overwriting this status.
            mutableUiState.value = reduceReplenish(mutableUiState.value, enabled)
                .copy(isLoaded = true)
            if (showToast) {
                toaster.showMessage(if (enabled) R.string.wallet_auto_refill_enabled else R.string.wallet_auto_refill_disabled)
            }
        }
    }

    private suspend fun reduceReplenish(uiState: WalletSettingsState, status: Boolean?) =
        withContext(coroutineDispatchers.background()) {
            uiState.replaceProfileItem(requestAutoRefillStatus(status))
        }

    // Replaces the item with the same id; the state stays unchanged when no such item exists
    private fun WalletSettingsState.replaceProfileItem(item: FeedItem): WalletSettingsState {
        val items = loyalty.items.toMutableList()
        // When no item matches, firstOrNull yields null and indexOf returns -1, unless the list
        // itself holds a null.
        val index = items.indexOf(items.firstOrNull { it.id() == item.id() })
        if (index == -1) return this
        items[index] = item
        return copy(loyalty = LoyaltyModel(items))
    }

    /**
     * Leaves the screen through the router and returns true to report the back press as handled.
     */
    override fun onBackPressed() = true.also { router.exit() }

    /**
     * Corporate accounts use event id 300051 and others use 300050; the id is returned so
     * openAutoRefill can pass it on.
     */
    private fun trackSettingsEvent(content: String, action: String): Int {
        val isCorporate = businessOperations.isCorporate()
        val eventId = if (isCorporate) {
            300051
        } else {
            300050
        }
        walletAnalytics.trackButtonAction(
            from = "settings",
            content = content,
            action = action,
            eventId = eventId,
            account = businessOperations.getAccountId(isCorporate)
        )
        return eventId
    }

    fun openHistory() {
        trackSettingsEvent("history", "tap")
        router.navigateTo(
            HistoryScreen()
        )
    }

    fun openAutoRefill() {
        val eventId = trackSettingsEvent(
            "auto_replenishment",
            "tap"
        )
        router.navigateTo(
            AutoRefillScreen(
                AutoRefillBundle(eventId)
            )
        )
    }

    fun onItemClicked(item: ProfileButton) {
        // Only promo code buttons react; every other type is ignored.
        when (item.type) {
            ProfileButtonType.PROMO_CODE -> {
                promoCodesAnalytics.trackOpen("wallet_settings", "wallet")
                router.navigateTo(PromoCodesScreen(PromoCodesBundle()))
            }
            else -> Unit
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must match the code registered in onCreate so the callback does not outlive the
        // presenter.
        screenResultHandler.unregister(203)
    }
}
