/*
 * On each wallet balance event, whose value is not read, rebuilds the parameter view models on the
 * default dispatcher. It then clears the required params and hands the result to the presenter.
 */
package classifieds.yalla.features.ad.page.my.edit

import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ParamsUpdatedCollector(
    private val presenter: AdEditPresenter
) : FlowCollector<WalletBalanceChangedEvent> {
    override suspend fun emit(value: WalletBalanceChangedEvent) {
        val result = withContext(presenter.coroutineDispatchers.default()) {
            ParamsUpdateResult(presenter).compute()
        }
        presenter.clearRequiredParams()
        presenter.updateViewModels(true, result)
    }
}
