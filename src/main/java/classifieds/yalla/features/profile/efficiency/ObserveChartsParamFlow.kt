/*
 * Emits one state that the reducer builds from the given chart and the presenter's current state,
 * with the flag argument set to true.
 */
package classifieds.yalla.features.profile.efficiency

import models.ChartVM
import models.ProfileEfficiencyState
import kotlinx.coroutines.flow.FlowCollector

private class ObserveChartsParamFlow(
    presenter: ProfileEfficiencyPresenter,
    param: ChartVM,
) {
    private val presenter: ProfileEfficiencyPresenter = presenter
    private val param: ChartVM = param

    public suspend fun collect(collector: FlowCollector<ProfileEfficiencyState>) {
        // getState is read when collect runs, not when the object is built, so the reduction uses
        // the state current at that moment.
        collector.emit(presenter.reducer.reduceChart(param, presenter.getState(), true))
    }
}
