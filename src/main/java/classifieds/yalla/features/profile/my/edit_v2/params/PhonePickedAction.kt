/*
 * Writes a picked phone code into the phone parameter named by the result, replacing only params
 * in the view model state.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import blocks.toBlockList

private class PhonePickedAction(
    private val presenter: ProfileParamsViewModel,
    private val result: SelectPhoneCodeResult
) {

    suspend fun run() {

        // The result's extra must be a ProfilePhoneItemVM; any other value makes this cast throw.
        val profilePhoneItemVM = result.extra as ProfilePhoneItemVM

        presenter.state.run {
            val state = value
            val newState = presenter.editBusinessReducer.reduceMobileParam(value.params.items, result.selectedPhoneCode, profilePhoneItemVM)
            value = state.copy(params = newState.toBlockList())
        }
    }
}
