/*
 * Applies a picked location to the profile parameters by rebuilding the items through the reducer
 * and storing them as edited, with loading cleared.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationEvent
import kotlinx.coroutines.flow.FlowCollector
import wrappers.toItemList

private class LocationCollector(private val presenter: ProfileParamsPresenter): FlowCollector<EditLocationEvent> {

    override suspend fun emit(value: EditLocationEvent) {
        val uiStateFlow = presenter.uiStateFlow
        val state = uiStateFlow.value
        val newState = presenter.editBusinessReducer.updateLocation(
            value.location,
            value.locationName,
            uiStateFlow.value.parameters.items
        )
        uiStateFlow.value = state.copy(isLoading = false, items = newState.toItemList(), isEdited = true)
        // Runs after the new state is stored, so the presenter sees the updated items.
        presenter.onParamsChanged()
    }
}
