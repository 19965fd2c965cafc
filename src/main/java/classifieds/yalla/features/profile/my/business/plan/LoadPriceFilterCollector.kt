/*
 * Wraps a collector and passes on only values that are BusinessPlanVM; every other value, null
 * included, is dropped silently.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import kotlinx.coroutines.flow.FlowCollector

internal class LoadPriceFilterCollector(
    private val collector: FlowCollector<BusinessPlanVM>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is BusinessPlanVM) {
            collector.emit(value)
        }
    }
}
