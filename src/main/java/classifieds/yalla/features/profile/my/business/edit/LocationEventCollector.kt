/*
 * Each location edit event replaces the location and its display name in the edited params,
 * through the reducer, on the presenter's state flow.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationEvent
import kotlinx.coroutines.flow.FlowCollector

class LocationEventCollector(private val presenter: EditBusinessProfilePresenter) : FlowCollector<EditLocationEvent> {

    override suspend fun emit(value: EditLocationEvent) {
        presenter.stateFlow.value = presenter.stateFlow.value.copy(params = presenter.reducer.reduceLocationParam(value.location, value.locationName, presenter.stateFlow.value.params))
    }

}
