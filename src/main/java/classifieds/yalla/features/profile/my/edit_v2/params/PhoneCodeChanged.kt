package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM

internal class PhoneCodeChanged(
    private val viewModel: ProfileParamsViewModel,
) : (ProfilePhoneItemVM, CountryPhoneCode) -> Unit {
    /**
     * Two-argument form uses onPhoneCodeChanged taking the phone too;
     * CountryCodeClick passes only the code.
     */
    override fun invoke(phone: ProfilePhoneItemVM, code: CountryPhoneCode) {
        viewModel.onPhoneCodeChanged(phone, code)
    }
}
