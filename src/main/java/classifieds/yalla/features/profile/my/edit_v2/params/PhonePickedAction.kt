package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import wrappers.toItemList

private class PhonePickedAction(
    private val presenter: ProfileParamsPresenter,
    private val result: SelectPhoneCodeResult
) {

    suspend fun run() {

        // Throws ClassCastException before any state change if extra is not a ProfilePhoneItemVM.
        val profilePhoneItemVM = result.extra as ProfilePhoneItemVM

        presenter.uiStateFlow.run {
            val state = value
            val newState = presenter.editBusinessReducer.updatePhone(value.parameters.items, result.selectedPhoneCode, profilePhoneItemVM)
            // Unlike the other actions here, isEdited keeps its previous value.
            value = state.copy(items = newState.toItemList())
        }
    }
}
