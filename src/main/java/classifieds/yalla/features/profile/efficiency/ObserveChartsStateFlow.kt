/*
 * Emits a single snapshot of the presenter's state, read from getState when collect runs rather
 * than when the object is constructed.
 */
package classifieds.yalla.features.profile.efficiency

import models.ProfileEfficiencyState
import kotlinx.coroutines.flow.FlowCollector

private class ObserveChartsStateFlow(
    presenter: ProfileEfficiencyPresenter,
) {
    private val presenter: ProfileEfficiencyPresenter = presenter

    public suspend fun collect(collector: FlowCollector<ProfileEfficiencyState>) {
        collector.emit(presenter.getState())
    }
}
