/*
 * Codes offered and the highlighted one; both stay empty until loading finishes.
 */
package classifieds.yalla.shared.phone.code

import classifieds.yalla.features.phone.CountryPhoneCode

data class SelectPhoneCodeUIState(
    val values: List<CountryPhoneCode> = emptyList(),
    val selectedCode: CountryPhoneCode? = null,
)
