/*
 * Cold flow that turns each upstream value into a loading state derived from the presenter's
 * current state.
 */
package classifieds.yalla.features.profile.efficiency

import models.ProfileEfficiencyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendationsMapFlow(
    private val presenter: ProfileEfficiencyPresenter,
    private val upstream: Flow<Any?>
): Flow<ProfileEfficiencyState> {

    override suspend fun collect(collector: FlowCollector<ProfileEfficiencyState>) {
        // The collected value is not read, so each upstream item yields one loading state.
        upstream.collect {
            val new = presenter.reducer.reduceLoading(presenter.state)
            collector.emit(new)
        }
    }
}
