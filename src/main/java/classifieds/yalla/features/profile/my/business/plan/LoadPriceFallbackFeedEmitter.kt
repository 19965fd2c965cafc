package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import kotlinx.coroutines.flow.FlowCollector

// Error handler of the price flow: emits the feed again with the loading flag off.
internal class LoadPriceFallbackFeedEmitter(
    private val presenter: BusinessProfilePlanSelectionPresenter,
    private val vm: BusinessPlanVM
) : suspend (FlowCollector<List<Any?>>, Throwable) -> Unit {
    /**
     * e is not used; only the feed with the loading flag cleared is emitted, so the plan stops
     * showing as loading.
     */
    override suspend fun invoke(collector: FlowCollector<List<Any?>>, e: Throwable) {
        val feed = presenter.reducer.updatePlanInFeed(vm, presenter.fetcher.itemList, false)
        collector.emit(feed)
    }
}
