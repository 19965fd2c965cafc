/*
 * Collects wallet-balance-changed events for a CartViewModel and reloads the user on each one; the
 * event's contents are never read.
 */
package classifieds.yalla.features.cart

import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OnAttachViewCollector(private val model: CartViewModel) :
    FlowCollector<WalletBalanceChangedEvent> {
    override suspend fun emit(value: WalletBalanceChangedEvent) {
        model.reloadUserFromModel()
    }
}
