/*
 * Casts each upstream value to FeedState, reduces it with the fixed config and the presenter's
 * state, and emits the result downstream.
 */
package classifieds.yalla.features.profile.efficiency

import efficiencymodel.StepsLoadConfig
import kotlinx.coroutines.flow.FlowCollector
import feed.FeedState

class StepsLambdaFlowMap1Collector(
    private val collector: FlowCollector<Any?>,
    private val presenter: ProfileEfficiencyPresenter,
    private val config: StepsLoadConfig
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val feedState = value as FeedState
        // presenter.state is read on every emission, not captured once.
        val state = presenter.reducer.reduce(config, feedState, presenter.state)
        collector.emit(state)
    }
}
