/*
 * Reacts to each wallet balance change event by setting the presenter's wallet price to null. The
 * event's contents are ignored.
 */
package classifieds.yalla.features.profile.my

import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.flow.FlowCollector

private class ProfileClearCollector1(private val presenter: ProfilePresenter) : FlowCollector<WalletBalanceChangedEvent> {

    override suspend fun emit(value: WalletBalanceChangedEvent) = presenter.setWalletPrice(null)
}
