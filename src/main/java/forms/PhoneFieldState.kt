package forms

import classifieds.yalla.features.phone.CountryPhoneCode

/** State of a phone input: the country calling code, the typed number and its error. */
data class PhoneFieldState(
    val phoneCode: CountryPhoneCode? = null,
    val phone: String = "",
    val isError: Boolean = false,
    val errorMessage: String = "",
    val poland: Boolean = false,
    val maxLength: Int? = null,
    val enabled: Boolean = true,
    val isCodeClickable: Boolean = true
) {
    val error: String
        get() = errorMessage
}
