/*
 * Maps each observed Identifiable to a flow of changes and forwards every value from it
 * downstream. A business plan gets the presenter's own changes flow, and any other item yields one
 * processed change.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import common.model.Identifiable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ObserveChangesFlatMap(private val presenter: CampaignPresenter) : suspend (FlowCollector<Any?>, Identifiable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Any?>, p1: Identifiable) {
        // The flow builder is cold, so processChange runs only when emitAll below collects it.
        val changes: Flow<Any?> = when (p1) {
            is BusinessPlanVM -> presenter.createChangesFlow(p1)
            else -> flow { emit(presenter.processChange(p1)) }
        }
        collector.emitAll(changes)
    }

}
