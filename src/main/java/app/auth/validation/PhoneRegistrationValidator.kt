/*
 * Extends phone validation for registration. The stricter checks run only after the base
 * validation succeeds, and every base error is returned unchanged.
 */
package app.auth.validation

import classifieds.yalla.feature_flag.CompositeFlagStateResolver

import classifieds.yalla.features.location.CountryManager

import classifieds.yalla.shared.data.storage.LocalizedResources

import classifieds.yalla.shared.utils.EditTextUtils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import app.business.validation.ValidationResult

import app.resources4.StringResources

class PhoneRegistrationValidator(
    private val countryManager: CountryManager,
    private val resStorage: LocalizedResources,
    compositeFlagStateResolver: CompositeFlagStateResolver
) : PhoneValidator(resStorage, countryManager, compositeFlagStateResolver) {

    /**
     * Built once at construction with the country alias current at that time. It is separate from
     * the base class's message, so setErrorMessage has no effect on the rejections made here.
     */
    private var incorrectPhoneMessage =
        resStorage.getString(StringResources.auth_incorrect_phone_number) + " " + countryManager.getCurrentCountryAlias()

    override fun map(input: Any): ValidationResult {
        return validatePhone(input as String)
    }

    // Rejects numbers entered with a "+" or starting with the country calling code.
    override fun validatePhone(value: String): ValidationResult {
        val validationResult = super.validatePhone(value)
        // An error from the base check skips the extra rules below.
        if (validationResult is ValidationResult.PriceValidationOk) {
            val strippedPhone = EditTextUtils.stripPhoneFormatting(value)
            // With no current country the region is empty, so parsing a number without a country
            // code throws and the prefix check below counts as false.
            val currentCountry = countryManager.currentCountry?.countryCode ?: ""
            if (strippedPhone.startsWith("+")) {
                return ValidationResult.Error(incorrectPhoneMessage)
            }

            val phoneUtil = PhoneNumberUtil.getInstance()
            // The number is parsed in the current country and its detected calling code is
            // compared with the leading digits. With region "AE", input "971501234567" has calling
            // code 971 and starts with "971", so it is rejected.
            val startsWithPrefix = try {
                strippedPhone.startsWith(phoneUtil
                    .parse(strippedPhone.removePrefix("+"), currentCountry)
                    .countryCode.toString())
            } catch (e: NumberParseException) {
                false
            }
            if (startsWithPrefix) {
                return ValidationResult.Error(incorrectPhoneMessage)
            }
        }
        return validationResult
    }
}
