/*
 * Exposes the current balance model and a pending flag as StateFlows, plus attachScope for a
 * CoroutineScope.
 */
package classifieds.yalla.wallet.delegate

import classifieds.yalla.wallet.model.WalletDailyPromotionsModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface WalletDelegate {
    fun attachScope(scope: CoroutineScope)

    val currentBalanceFlow: StateFlow<WalletDailyPromotionsModel>

    val pendingStateFlow: StateFlow<Boolean>
}
