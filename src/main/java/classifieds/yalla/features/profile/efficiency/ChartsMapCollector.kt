/*
 * Turns each analytics payload for one chart into a profile state and forwards it to the wrapped
 * downstream collector.
 */
package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.features.profile.efficiency.models.AnalyticsData
import classifieds.yalla.features.profile.efficiency.models.ChartVM
import models.ProfileEfficiencyState
import kotlinx.coroutines.flow.FlowCollector

internal class ChartsMapCollector(
    private val collector: FlowCollector<ProfileEfficiencyState>,
    private val presenter: ProfileEfficiencyPresenter,
    private val chartVM: ChartVM
): FlowCollector<AnalyticsData> {

    override suspend fun emit(value: AnalyticsData) {
        // Reduces from presenter.state as it is when the payload arrives, not as it was when
        // loading began.
        val newState = presenter.reducer.reduceChartsLoaded(value, chartVM, presenter.state)
        collector.emit(newState)
    }
}
