/*
 * Flow body that rebuilds the feed from the fetcher's current item list with this plan updated and
 * the flag true, then emits it once.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import kotlinx.coroutines.flow.FlowCollector

internal class LoadPriceFeedEmitter(
    private val presenter: BusinessProfilePlanSelectionPresenter,
    private val vm: BusinessPlanVM
) : suspend (FlowCollector<List<Any?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Any?>>) {
        // The fallback emitter makes the same call with false.
        val feed = presenter.reducer.updatePlanInFeed(vm, presenter.fetcher.itemList, true)
        collector.emit(feed)
    }
}
