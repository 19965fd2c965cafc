/*
 * A flow collector that writes each emitted profile efficiency state back into the presenter with
 * setState.
 */
package classifieds.yalla.features.profile.efficiency

import models.ProfileEfficiencyState
import kotlinx.coroutines.flow.FlowCollector

private class ObserveChartsStateForwarder(
    presenter: ProfileEfficiencyPresenter,
) : FlowCollector<ProfileEfficiencyState> {
    private val presenter: ProfileEfficiencyPresenter = presenter

    override suspend fun emit(value: ProfileEfficiencyState) {
        // There is no filtering or deduplication; every value is stored, even one equal to the
        // current state.
        handleState(value)
    }

    private suspend fun handleState(state: ProfileEfficiencyState) {
        presenter.setState(state)
    }
}
