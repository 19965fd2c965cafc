/*
 * Forwards an edited phone item to onPhoneParamChanged, the handler PhoneParamChanged27 and 28
 * also call, unlike MobilePhoneChanged.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM

internal class PhoneParamChanged29(
    private val viewModel: ProfileParamsViewModel,
) : (ProfilePhoneItemVM) -> Unit {
    override fun invoke(value: ProfilePhoneItemVM) {
        viewModel.onPhoneParamChanged(value)
    }
}
