/*
 * Adapts the view model into a callback taking a country phone code, and each invocation hands
 * that code straight to the view model.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.phone.CountryPhoneCode

internal class CountryCodeClick(
    private val viewModel: ProfileParamsViewModel,
) : (CountryPhoneCode) -> Unit {
    /**
     * Calls the code-only onCountryCodeClick, unlike PhoneCodeChanged.
     */
    override fun invoke(value: CountryPhoneCode) {
        viewModel.onCountryCodeClick(value)
    }
}
