package classifieds.yalla.features.profile.efficiency

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream selection through the presenter before passing it downstream.
 */
class RecommendationsStepsFlowMap2(
    private val flow: Flow<Any?>,
    private val presenter: ProfileEfficiencyPresenter
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call wraps the downstream collector in a new collector, and the upstream
        // flow is collected again.
        flow.collect(RecommendationsStepsFlowMap2Collector(collector, presenter))
    }
}
