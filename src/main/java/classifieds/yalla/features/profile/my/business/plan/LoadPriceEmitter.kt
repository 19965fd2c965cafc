/*
 * Flow body that asks the presenter's operations for the business-profile price of one plan and
 * emits that result once, as an untyped value.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import kotlinx.coroutines.flow.FlowCollector

internal class LoadPriceEmitter(
    private val presenter: BusinessProfilePlanSelectionPresenter,
    private val vm: BusinessPlanVM
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val price = presenter.operations.getPriceForBusinessProfile(vm)
        collector.emit(price)
    }
}
