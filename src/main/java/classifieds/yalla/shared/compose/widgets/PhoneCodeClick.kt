/*
 * Click handler that passes its fixed country phone code to an optional listener.
 */
package classifieds.yalla.shared.compose.widgets

import classifieds.yalla.features.phone.CountryPhoneCode

class PhoneCodeClick(
    private val onPhoneCodeClick: ((CountryPhoneCode) -> Unit)?,
    private val phoneCode: CountryPhoneCode
) : () -> Unit {
    override fun invoke() {
        // A null listener makes the click do nothing.
        onPhoneCodeClick?.invoke(phoneCode)
    }
}
