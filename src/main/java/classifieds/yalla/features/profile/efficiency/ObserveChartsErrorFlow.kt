/*
 * Turns a chart failure into a state: the exception is sent to RxErrorReporter, then the reducer
 * combines the chart, the presenter's current state and the exception into the emitted value.
 */
package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import models.ChartVM
import models.ProfileEfficiencyState
import kotlinx.coroutines.flow.FlowCollector

private class ObserveChartsErrorFlow(
    presenter: ProfileEfficiencyPresenter,
    param: ChartVM,
) {
    private val presenter: ProfileEfficiencyPresenter = presenter
    private val param: ChartVM = param

    // Reports the failure, then emits the error state for the chart.
    public suspend fun collect(collector: FlowCollector<ProfileEfficiencyState>, e: Throwable) {
        RxErrorReporter.report(e, RxCrimeScene.Companion.create())
        // getState is read at emit time, so the error state builds on whatever the presenter holds
        // then.
        collector.emit(presenter.reducer.reduceChartError(param, presenter.getState(), e))
    }
}
