/*
 * Typed view of an untyped flow: each collection runs the source through a
 * LoadPriceFilterCollector, so only BusinessPlanVM values arrive.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadPriceFilterFlow(private val flow: Flow<Any?>) : Flow<BusinessPlanVM> {
    override suspend fun collect(collector: FlowCollector<BusinessPlanVM>) {
        flow.collect(LoadPriceFilterCollector(collector))
    }
}
