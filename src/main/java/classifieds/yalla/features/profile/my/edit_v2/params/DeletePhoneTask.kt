/*
 * Removes the phone picked in an alert dialog from the editable parameter list. Without business
 * contact phones it does nothing; otherwise it stores the reducer's result and marks the state
 * changed.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import blocks.toBlockList
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.shared.presentation.model.AlertDialogResult

class DeletePhoneTask(
    private val viewModel: ProfileParamsViewModel,
    private val result: AlertDialogResult
) {

    suspend fun run() {
        val contactPhoness = viewModel.uiState.value.businessProfile
            ?.features
            ?.contactPhones ?: return
        // The dialog's extra must be a ProfilePhoneItemVM, or the cast throws.
        viewModel.state.value = viewModel.state.value.copy(
            params = viewModel.editBusinessReducer.deletePhone(
                result.extra as ProfilePhoneItemVM,
                viewModel.state.value.params.items,
                contactPhoness
            ).toBlockList(),
            isChanged = true
        )
    }
}
