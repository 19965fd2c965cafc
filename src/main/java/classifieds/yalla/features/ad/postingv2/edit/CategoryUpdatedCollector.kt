/*
 * Reacts to each wallet balance change event by re-running the presenter's selected-category setup
 * and then reloading its params, in that order.
 */
package classifieds.yalla.features.ad.postingv2.edit

import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.flow.FlowCollector

internal final class CategoryUpdatedCollector(
    private val presenter: EditPostingPresenter
) : FlowCollector<WalletBalanceChangedEvent> {

    override suspend fun emit(value: WalletBalanceChangedEvent) {
        presenter.setupSelectedCategory()
        presenter.loadParams()
    }
}
