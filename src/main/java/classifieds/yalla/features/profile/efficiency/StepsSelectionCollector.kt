/*
 * Casts each upstream value to StepsLoadConfig, runs it through the presenter's applySelection,
 * and emits the result downstream; a value of any other type makes the cast throw.
 */
package classifieds.yalla.features.profile.efficiency

import kotlinx.coroutines.flow.FlowCollector
import models.StepsLoadConfig

class StepsSelectionCollector(
    private val collector: FlowCollector<Any?>,
    private val presenter: ProfileEfficiencyPresenter
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val stepsLoadConfig = value as StepsLoadConfig
        val selected = presenter.applySelection(stepsLoadConfig)
        collector.emit(selected)
    }
}
