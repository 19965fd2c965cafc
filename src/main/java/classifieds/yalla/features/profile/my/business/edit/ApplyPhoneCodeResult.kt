/*
 * Takes the phone code picked on the code selection screen and writes it into the edited profile
 * params, for the phone row carried in the result's extra.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult

internal suspend fun EditBusinessProfilePresenter.applyPhoneCodeResult(result: SelectPhoneCodeResult) {
    stateFlow.value = stateFlow.value.copy(params = reducer.reduceMobileParam(stateFlow.value.params, result.selectedPhoneCode, result.extra as ProfilePhoneItemVM))
}
