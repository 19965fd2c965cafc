/*
 * Applies a dialog result to the business profile's phone list and marks the profile parameters as
 * changed.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import uilist.toUiList

suspend fun ProfileParamsPresenter.updateProfilePhoneResult(result: AlertDialogResult) {
    // Nothing happens when the business profile, its features or its contact phones are null.
    uiState.value.businessProfile?.features?.contactPhones?.let { contactPhones ->
        // The state is taken before the reducer suspends and is the base of the update.
        val state = uiStateFlow.value
        // The result's extra is cast without a check, so any extra that is not a
        // ProfilePhoneItemVM throws ClassCastException here.
        val profilePhoneList = editBusinessReducer
            .updatePhoneItems(
                result.extra as ProfilePhoneItemVM,
                uiStateFlow.value.profilePhones.profilePhoneList,
                contactPhones
            )

        uiStateFlow.value = state.copy(profilePhones = toUiList(profilePhoneList), paramsChanged = true)
    }
}
