/*
 * Removes one phone row from the edited profile params, checked against the contact phones that
 * the business features for editing return.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM

internal suspend fun EditBusinessProfilePresenter.deletePhoneFromProfile(param: ProfilePhoneItemVM) {
    val result = businessOperations.getBusinessFeaturesForEdit()
    // When the features have no contact phones, the method returns and the UI state is left
    // unchanged.
    val businessProfilePhone = result.features.contactPhones ?: return
    _uiState.value = _uiState.value.copy(params = reducer.deletePhone(param, _uiState.value.params, businessProfilePhone))
}
