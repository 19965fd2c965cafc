/*
 * Bridges wallet balance events to the tab menu presenter. Each collected event makes the
 * presenter recheck the profile balance, whatever the event contains.
 */
package classifieds.yalla.features.main

import kotlinx.coroutines.flow.FlowCollector
import app.subscription.event.WalletBalanceChangedEvent

internal class BalanceChangeCollector(
    private val presenter: TabMenuPresenter,
) : FlowCollector<WalletBalanceChangedEvent> {
    override suspend fun emit(value: WalletBalanceChangedEvent) {
        presenter.checkProfileBalance()
    }
}
