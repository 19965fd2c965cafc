/*
 * Re-applies the selected parameters and then recomputes progress for each event of its flow; the
 * event's content is never read.
 */
package classifieds.yalla.features.ad.postingv2.edit

import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.flow.FlowCollector

class ParamsUpdatedCollector(
        private val presenter: EditPostingPresenter,
) : FlowCollector<WalletBalanceChangedEvent> {

    override suspend fun emit(value: WalletBalanceChangedEvent) {
        with(presenter) {
            setupSelectedParams()
            updateProgress()
        }
    }

}
