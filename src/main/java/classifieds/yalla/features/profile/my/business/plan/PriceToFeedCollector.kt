/*
 * Turns each price value into a new feed via the reducer, using the fetcher's current item list,
 * and passes that feed downstream.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.PackagePriceVM
import kotlinx.coroutines.flow.FlowCollector

internal class PriceToFeedCollector(
    private val collector: FlowCollector<List<Any?>>,
    private val presenter: BusinessProfilePlanSelectionPresenter,
    private val vm: BusinessPlanVM
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException for any other value, null included, which fails the
        // flow.
        val price = value as PackagePriceVM
        val feed = presenter.reducer.updatePlanPrice(price, vm, presenter.fetcher.itemList)
        collector.emit(feed)
    }
}
