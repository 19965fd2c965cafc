/*
 * Checks a phone number in stages and returns the first failure as a localized error. An empty
 * value fails first. The value with formatting stripped must then have a length from 8 to 16 and
 * match the auth phone pattern. When the feature flag is on, libphonenumber must also parse the
 * number against the current country and accept it as valid. Each error message adds a suffix: the
 * country alias for the basic check, or the phone value from the code lookup for the library
 * checks.
 */
package classifieds.yalla.features.cart.checkout

import app.factory.store.PhoneCodeLookup
import app.resources4.StringResources
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.auth.AuthValidator
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.utils.EditTextUtils.stripPhoneFormatting
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.business.validation.ValidationResult
import validation.BasePhoneValidator

class PhoneValidator(private val resStorage: LocalizedResources,
                     private val countryManager: CountryManager,
                     private val compositeFlagStateResolver: CompositeFlagStateResolver,
                     private val codeOperations: PhoneCodeLookup) : BasePhoneValidator(resStorage, countryManager, compositeFlagStateResolver) {

    override fun validatePhone(value: String): ValidationResult {
        if (value.isEmpty()) {
            return ValidationResult.Error(resStorage.getString(StringResources.auth_phone_can_not_be_empty))
        }
        val strippedPhone = stripPhoneFormatting(value)
        // Length is counted after stripping, so formatting characters never count toward the 8 to
        // 16 limit, and both bounds are inclusive.
        if (strippedPhone.length < 8 || strippedPhone.length > 16 || !AuthValidator.phonePattern.matcher(strippedPhone).matches()) {
            return ValidationResult.Error(resStorage.getString(StringResources.auth_incorrect_phone_number) + " " + countryManager.getCurrentCountryAlias())
        }
        // Strict libphonenumber validation only when the feature flag is on
        if (compositeFlagStateResolver.isEnabled(FeatureFlag.LIB_PHONE_NUMBER)) {
            // The lookup runs before parsing so that both library failure paths below can add its
            // phone value to the message.
            val codeAndPhone = codeOperations.lookupEntry(countryManager.getCurrentCountryAlias(), null)
            val util = PhoneNumberUtil.getInstance()
            val swissNumberProto = try {
                // The current country's code is the default region. When there is no current
                // country, orEmpty turns the null into an empty string.
                util.parse(
                        strippedPhone, countryManager.currentCountry?.countryCode.orEmpty())
            } catch (e: NumberParseException) {
                return ValidationResult.Error(resStorage.getString(StringResources.auth_incorrect_phone_number) + " " + codeAndPhone.phone)
            }
            if (!util.isValidNumber(swissNumberProto)) {
                return ValidationResult.Error(resStorage.getString(StringResources.auth_incorrect_phone_number) + " " + codeAndPhone.phone)
            }
        }
        // Every path that gets past the checks returns this, including when the flag is off and
        // only the length and pattern checks ran.
        return ValidationResult.PriceValidationOk()
    }

    /**
     * True when the number holds formatting characters that stripping would remove.
     */
    fun isFormatted(phone: String): Boolean = stripPhoneFormatting(phone) != phone
}
