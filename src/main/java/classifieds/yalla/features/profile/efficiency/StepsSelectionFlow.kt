/*
 * Wraps a source flow so that each collection routes every value through a new
 * StepsSelectionCollector, which applies the presenter's selection before emitting.
 */
package classifieds.yalla.features.profile.efficiency

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StepsSelectionFlow(
    private val flow: Flow<Any?>,
    private val presenter: ProfileEfficiencyPresenter
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(StepsSelectionCollector(collector, presenter))
    }
}
