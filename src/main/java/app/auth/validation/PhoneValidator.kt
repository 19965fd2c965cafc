/*
 * Validates a phone number in steps: non-empty, then length and the shared pattern on the form
 * with formatting stripped, then, only when the LIB_PHONE_NUMBER flag is on, a check with
 * libphonenumber in the current country. The class is open so PhoneRegistrationValidator can run
 * these steps first and add its own. Callers can replace the error message through
 * setErrorMessage. isDigitsOnly is a separate helper that AuthInputValidator uses.
 */
package app.auth.validation

import classifieds.yalla.feature_flag.CompositeFlagStateResolver

import classifieds.yalla.feature_flag.model.flag.FeatureFlag

import classifieds.yalla.features.auth.AuthValidator

import classifieds.yalla.features.location.CountryManager

import classifieds.yalla.shared.data.storage.LocalizedResources

import classifieds.yalla.shared.utils.EditTextUtils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import mapper.Mapper

import app.business.validation.ValidationResult

import app.resources4.StringResources

import java.util.regex.Pattern

open class PhoneValidator(private val resStorage: LocalizedResources,
                          private val countryManager: CountryManager,
                          private val compositeFlagStateResolver: CompositeFlagStateResolver) : Mapper<Any, ValidationResult> {


    /**
     * Gets the country alias at construction. It is a var so setErrorMessage can replace it, and a
     * replaced message is used by every later failed validation.
     */
    private var errorMessage = resStorage.getString(StringResources.auth_incorrect_phone_number) + " " + countryManager.getCurrentCountryAlias()

    override fun map(input: Any): ValidationResult {
        return validatePhone(input as String)
    }

    /**
     * The pattern allows "+" at any position, so "12+34" passes, and empty text is false.
     */
    fun isDigitsOnly(text: String): Boolean {
        return text.isNotEmpty() && PHONE_DIGITS_PATTERN.matcher(text).matches()
    }

    /**
     * An empty text restores the default message, rebuilt with the country alias current at the
     * time of this call.
     */
    fun setErrorMessage(text: String) {
        errorMessage = if (text.isEmpty()) resStorage.getString(StringResources.auth_incorrect_phone_number) + " " + countryManager.getCurrentCountryAlias() else text
    }

    open fun validatePhone(value: String): ValidationResult {
        // Checked on the raw value, so empty input gets its own message instead of the format
        // error.
        if (value.isEmpty()) {
            return ValidationResult.Error(resStorage.getString(StringResources.auth_phone_can_not_be_empty))
        }
        val strippedPhone = EditTextUtils.stripPhoneFormatting(value)
        return when {
            // Both bounds apply to the stripped form and are inclusive: 8 and 16 characters pass,
            // 7 and 17 fail.
            strippedPhone.length < MIN_PHONE_LENGTH ||
                strippedPhone.length > 16 ||
                !AuthValidator.phonePattern.matcher(strippedPhone).matches() ->

                ValidationResult.Error(errorMessage)
            else -> {
                // With the flag off, length and the pattern alone decide the result.
                if (!compositeFlagStateResolver.isEnabled(FeatureFlag.LIB_PHONE_NUMBER)) {
                    return ValidationResult.PriceValidationOk()
                }

                val phoneUtil = PhoneNumberUtil.getInstance()
                // An empty region means only a number with a leading "+" can be parsed. Any other
                // input throws, which counts as invalid.
                val currentCountry = countryManager.currentCountry?.countryCode ?: ""
                val isValidNumber = try {
                    // isValidNumber checks the parsed number against libphonenumber's metadata for
                    // its region, which is stricter than the length and pattern checks above.
                    phoneUtil.isValidNumber(phoneUtil.parse(strippedPhone, currentCountry))
                } catch (e: NumberParseException) {
                    false
                }
                if (!isValidNumber) {
                    return ValidationResult.Error(errorMessage)
                }

                ValidationResult.PriceValidationOk()
            }
        }
    }

    companion object {
        const val MIN_PHONE_LENGTH = 8
        private val PHONE_DIGITS_PATTERN = Pattern.compile("[+0-9]+")
    }
}
