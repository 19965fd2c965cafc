/*
 * Each wallet balance change event makes the presenter suspend until its galleries have been
 * loaded again.
 */
package classifieds.yalla.features.profile.my.business.edit

import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.flow.FlowCollector

class OnAttachProfileRefreshCollector(private val presenter: EditBusinessProfilePresenter) : FlowCollector<WalletBalanceChangedEvent> {
    override suspend fun emit(value: WalletBalanceChangedEvent) {
        presenter.awaitLoadGalleries()
    }
}
