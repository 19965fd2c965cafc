/*
 * Puts the location and location name from the location editor into the profile parameter items
 * through the reducer. It also clears loading, flags the state as changed, then refreshes the
 * params.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import blocks.BlockSummaries
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationEvent
import kotlinx.coroutines.flow.FlowCollector

class LocationEventCollector(private val model: ProfileParamsViewModel) : FlowCollector<EditLocationEvent> {

    override suspend fun emit(value: EditLocationEvent) {
        handleLocation(value)
    }

    private suspend fun handleLocation(event: EditLocationEvent) {
        model.state.value = model.state.value.copy(
            loading = false,
            params = BlockSummaries(
                model.editBusinessProfileReducer.reduceLocationParam(
                    event.location,
                    event.locationName,
                    model.state.value.params.items
                )
            ),
            changed = true
        )
        // This runs after the state write, so the new location is already in state when it starts.
        model.refreshParamsFor()
    }
}
