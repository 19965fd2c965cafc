/*
 * Cold flow mapping analytics data to profile states for one chart; each collect call reruns
 * upstream through a fresh ChartsMapCollector.
 */
package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.features.profile.efficiency.models.AnalyticsData
import classifieds.yalla.features.profile.efficiency.models.ChartVM
import models.ProfileEfficiencyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChartsMapFlow(
    private val upstream: Flow<AnalyticsData>,
    private val presenter: ProfileEfficiencyPresenter,
    private val chartVM: ChartVM
): Flow<ProfileEfficiencyState> {

    override suspend fun collect(collector: FlowCollector<ProfileEfficiencyState>) {
        val mapCollector = ChartsMapCollector(collector, presenter, chartVM)
        // Suspends until upstream completes, and upstream exceptions propagate to the caller
        // unchanged.
        upstream.collect(mapCollector)
    }
}
