/*
 * Re-emits into the given collector every value of the price flow the presenter loads for the
 * given item, suspending until that flow completes.
 */
package classifieds.yalla.features.profile.my.business.plan

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import common.model.Identifiable

internal class PlanPriceCollector(private val presenter: BusinessProfilePlanSelectionPresenter) {

    suspend fun collectPrice(collector: FlowCollector<Any?>, value: Identifiable) {
        collector.emitAll(presenter.loadPriceFor(value))
    }
}
