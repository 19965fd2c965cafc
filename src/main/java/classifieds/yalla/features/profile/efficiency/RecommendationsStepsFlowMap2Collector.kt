/*
 * Casts each upstream value to a selection (other types throw ClassCastException), awaits the
 * presenter's update and emits its result downstream.
 */
package classifieds.yalla.features.profile.efficiency

import efficiencymodel.ProfileEfficiencySelection
import kotlinx.coroutines.flow.FlowCollector

class RecommendationsStepsFlowMap2Collector(
    private val collector: FlowCollector<Any?>,
    private val presenter: ProfileEfficiencyPresenter
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val selection = value as ProfileEfficiencySelection
        val result = presenter.updateSelectionSuspend(selection)
        collector.emit(result)
    }
}
