/*
 * A collector that passes every emitted state to the presenter's setState, in the order the flow
 * emits them.
 */
package classifieds.yalla.features.profile.efficiency

import kotlinx.coroutines.flow.FlowCollector
import models.ProfileEfficiencyState

class SetStateCollector(private val presenter: ProfileEfficiencyPresenter) : FlowCollector<ProfileEfficiencyState> {

    override suspend fun emit(value: ProfileEfficiencyState) {
        presenter.setState(value)
    }

}
