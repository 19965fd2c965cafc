/*
 * Applies the selected phone code from a SelectPhoneCodeResult to the profile parameter items
 * through the params reducer, and marks the state as changed.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import blocks.BlockSummaries
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult

class PhoneCodeSelectedUpdater(private val model: ProfileParamsViewModel, private val data: SelectPhoneCodeResult) {

    suspend fun update() {
        model.state.value = model.state.value.copy(
            params = BlockSummaries(
                model.profileParamsReducer.applyPhoneCode(model.state.value.params.items, data.selectedPhoneCode)
            ),
            changed = true
        )
    }
}
