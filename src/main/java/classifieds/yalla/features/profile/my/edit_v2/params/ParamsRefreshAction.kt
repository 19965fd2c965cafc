/*
 * Rebuilds the current parameter items through the reducer with a null first argument and stores
 * them marked as edited, leaving the loading flag unchanged.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import wrappers.toItemList

private class ParamsRefreshAction(private val presenter: ProfileParamsPresenter) {

    suspend fun run() {
        presenter.uiStateFlow.run {
            val state = value
            val newState = presenter.editBusinessReducer.updateParams(null, value.parameters.items)
            value = state.copy(items = newState.toItemList(), isEdited = true)
        }
    }
}
