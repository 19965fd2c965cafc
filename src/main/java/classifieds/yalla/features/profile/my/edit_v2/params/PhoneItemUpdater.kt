/*
 * Updates a single phone item in the parameter list with the selected phone code. The result's
 * extra says which item to update.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import blocks.BlockSummaries
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult

class PhoneItemUpdater(private val model: ProfileParamsViewModel, private val result: SelectPhoneCodeResult) {

    suspend fun update() {
        model.state.value = model.state.value.copy(
            params = BlockSummaries(
                model.editBusinessProfileReducer.reduceMobileParam(
                    model.state.value.params.items,
                    result.selectedPhoneCode,
                    result.extra as ProfilePhoneItemVM
                )
            )
        )
    }
}
