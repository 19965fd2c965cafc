package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM

internal class MobilePhoneChanged(
    private val viewModel: ProfileParamsViewModel,
) : (ProfilePhoneItemVM) -> Unit {
    override fun invoke(value: ProfilePhoneItemVM) {
        // Mobile phone edits use onMobilePhoneChanged, not onPhoneParamChanged like other
        // phones.
        viewModel.onMobilePhoneChanged(value)
    }
}
