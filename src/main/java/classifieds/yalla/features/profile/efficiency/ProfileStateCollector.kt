/*
 * Terminal collector that stores every emitted profile state into its presenter.
 */
package classifieds.yalla.features.profile.efficiency

import models.ProfileEfficiencyState
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileStateCollector(
    private val presenter: ProfileEfficiencyPresenter
) : FlowCollector<ProfileEfficiencyState> {

    override suspend fun emit(value: ProfileEfficiencyState) {
        // Each emission overwrites the previous state.
        presenter.setState(value)
    }
}
