/*
 * Sets the presenter's wallet price to null whenever a wallet balance change event is collected.
 * The event's contents are not read.
 */
package classifieds.yalla.features.profile.my

import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.flow.FlowCollector

private class ProfileClearCollector2(private val presenter: ProfilePresenter) : FlowCollector<WalletBalanceChangedEvent> {

    override suspend fun emit(value: WalletBalanceChangedEvent) = presenter.setWalletPrice(null)
}
