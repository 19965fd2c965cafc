package classifieds.yalla.features.ad.page.my.edit

import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.flow.FlowCollector

// Re-enables editing and reloads the parameters on every emitted update.
class CategoryUpdatedCollector(
    private val presenter: AdEditPresenter,
) : FlowCollector<WalletBalanceChangedEvent> {
    override suspend fun emit(value: WalletBalanceChangedEvent) {
        // On every wallet balance event, editing is re-enabled before the parameters reload.
        presenter.onEditEnabled()
        presenter.loadParams()
    }
}
