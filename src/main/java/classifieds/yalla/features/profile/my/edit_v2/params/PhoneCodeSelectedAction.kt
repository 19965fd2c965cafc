/*
 * Applies a phone code chosen in the selector: the profile reducer rewrites the current parameter
 * items with the selected code, and the state stores them marked as edited.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import wrappers.toItemList

private class PhoneCodeSelectedAction(
        private val presenter: ProfileParamsPresenter,
        private val data: SelectPhoneCodeResult
) {

    suspend fun run() {
        presenter.uiStateFlow.run {
            val state = value
            val newState = presenter.profileParamsReducer.updatePhoneCode(value.parameters.items, data.selectedPhoneCode)
            value = state.copy(items = newState.toItemList(), isEdited = true)
        }
    }
}
