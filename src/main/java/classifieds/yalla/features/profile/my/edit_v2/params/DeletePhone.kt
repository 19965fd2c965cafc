/*
 * Wraps the view model as a function of a phone item, so each invocation asks it to delete that
 * phone.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM

internal class DeletePhone(
    private val viewModel: ProfileParamsViewModel,
) : (ProfilePhoneItemVM) -> Unit {
    override fun invoke(value: ProfilePhoneItemVM) {
        viewModel.deletePhone(value)
    }
}
