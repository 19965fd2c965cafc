/*
 * Wraps the auth phone validator for the business profile form. It puts an empty-input check in
 * front of that validator and maps its result onto ValidationResult.
 */
package app.business.validation

import classifieds.yalla.shared.data.storage.LocalizedResources
import app.auth.validation.PhoneValidator as PhoneNumberValidator
import app.resources4.StringResources

class PhoneValidator(
    private val validator: PhoneNumberValidator,
    private val stringResStorage: LocalizedResources,
) {

    fun validate(phone: String, allowEmtpy: Boolean): ValidationResult {
        // Blank input fails here only when allowEmtpy is false. When allowEmtpy is true, blank
        // input still goes on to validatePhone, and that result decides.
        if (phone.trim().isBlank() && !allowEmtpy) {
            return ValidationResult.Invalid(stringResStorage.getString(StringResources.edit_business_profile_field_required))
        }

        return validator.validatePhone(phone).let { result ->
            if (result.isValid) {
                // The untrimmed phone is returned as data. On failure, the message comes from the
                // wrapped validator's result.
                ValidationResult.Valid(phone)
            } else {
                ValidationResult.Invalid(result.message)
            }
        }
    }
}
