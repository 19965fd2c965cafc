package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.features.profile.efficiency.models.ChartVM
import models.ProfileEfficiencyState
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

/**
 * flatMapLatest transform for chart changes: loads the analytics of the given chart
 * and emits the resulting states into [collector].
 */
internal suspend fun ProfileEfficiencyPresenter.collectCharts(
    collector: FlowCollector<ProfileEfficiencyState>,
    chartVM: ChartVM
) {
    // The load runs when the flow below is collected, after the loading state, and an exception
    // thrown by it is handled by the catch below.
    collector.emitAll(
        ChartsMapFlow(upstream = flow { emit(operations.getAnalyticsData(chartVM)) }, presenter = this, chartVM = chartVM)
            .onStart { emit(reducer.reduceLoading(state)) }
            .catch { t ->
                RxErrorReporter.report(t, RxCrimeScene.factory.create())
                // Replaces the rest of the stream with a single error state built from the current
                // state after the failure is reported.
                emit(reducer.reduceError(state, t))
            }
            .onEmpty { emit(state) }
    )
}
