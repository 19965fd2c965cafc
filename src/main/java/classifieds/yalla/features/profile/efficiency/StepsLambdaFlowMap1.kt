package classifieds.yalla.features.profile.efficiency

import efficiencymodel.StepsLoadConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream feed state to a reduced state for the given config.
 */
class StepsLambdaFlowMap1(
    private val flow: Flow<Any?>,
    private val presenter: ProfileEfficiencyPresenter,
    private val config: StepsLoadConfig
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The config is fixed when this flow is built, so every collection reduces with the same
        // config.
        flow.collect(StepsLambdaFlowMap1Collector(collector, presenter, config))
    }
}
