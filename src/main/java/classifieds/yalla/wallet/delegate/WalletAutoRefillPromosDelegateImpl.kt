/*
 * Loads the daily wallet promotions once a coroutine scope is attached and exposes them, with a
 * loading flag, as read-only state flows. The launched block sets loading, asks storage whether
 * the auto-refill info was seen, refreshes the campaign provider, then publishes the result with
 * the info badge shown only while that info is unseen. The failure block clears loading, logs the
 * error and toasts API error messages.
 */
package classifieds.yalla.wallet.delegate

import text.bbcode.Refreshable
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.wallet.data.storage.WalletAutoRefillStorage
import classifieds.yalla.wallet.model.WalletDailyPromotionsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import toast.Toaster

class WalletAutoRefillPromosDelegateImpl(
    private val walletAutoRefillStorage: WalletAutoRefillStorage,
    private val walletDailyCampaignProvider: Refreshable,
    private val toaster: Toaster
) : WalletDelegate {

    private val promos = MutableStateFlow(classifieds.yalla.wallet.model.WalletDailyPromotionsModel())
    override val currentBalanceFlow: StateFlow<classifieds.yalla.wallet.model.WalletDailyPromotionsModel>
        get() = promos

    private val loading = MutableStateFlow(value = false)
    override val pendingStateFlow: StateFlow<Boolean> = loading

    override fun attachScope(scope: CoroutineScope) {
        scope.launch {
            exceptionsHandler(
                {
                    loading.value = true
                    val autoRefillShown = walletAutoRefillStorage.isAutoRefillInfoSeen()
                    // The refreshed value is cast to the promotions model, and its badge is the
                    // inverse of the seen flag, so a seen notice hides it.
                    promos.value = (walletDailyCampaignProvider.refresh() as WalletDailyPromotionsModel).copy(
                        showInfoBadge = !autoRefillShown
                    )
                    loading.value = false
                },
                {
                    // Cleared here too, so a failed refresh does not leave the pending flow stuck
                    // at true.
                    loading.value = false
                    RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                    // Only BaseApiException reaches the user as a toast; any other error is just
                    // logged.
                    when (it) {
                        is BaseApiException -> {
                            toaster.show(it.errorMessage)
                        }
                    }
                }
            )
        }
    }
}
