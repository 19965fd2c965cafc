/*
 * Rejects names that are empty or shorter than three characters once trimmed, returning a
 * localized error for each case.
 */
package app.auth.validation

import classifieds.yalla.shared.data.storage.LocalizedResources

import mapper.Mapper

import app.business.validation.ValidationResult

import app.resources4.StringResources

class NameValidator(private val resStorage: LocalizedResources) : Mapper<Any, ValidationResult> {

    override fun map(input: Any): ValidationResult {
        return validateName(input as String)
    }

    fun validateName(value: String): ValidationResult {
        when {
            value.isEmpty() -> return ValidationResult.Error(resStorage.getString(StringResources.auth_name_can_not_be_empty))
            // Trimming drops spaces and control characters at both ends, so "  ab " is too short
            // and a name of only spaces gets this error, not the empty one.
            value.trim { it <= ' ' }.length < 3 -> return ValidationResult.Error(resStorage.getString(StringResources.auth_name_too_short))
            else -> return ValidationResult.PriceValidationOk()
        }
    }
}
