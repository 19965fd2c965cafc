/*
 * Maps an untyped price flow into feed lists: each collection runs the source anew, wrapping the
 * downstream collector in a PriceToFeedCollector bound to this presenter and plan.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PriceToFeedFlow(
    private val flow: Flow<Any?>,
    private val presenter: BusinessProfilePlanSelectionPresenter,
    private val vm: BusinessPlanVM
) : Flow<List<Any?>> {
    override suspend fun collect(collector: FlowCollector<List<Any?>>) {
        flow.collect(PriceToFeedCollector(collector, presenter, vm))
    }
}
