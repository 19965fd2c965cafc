/*
 * Checks that text is non-empty and shaped like an email address, and returns a localized error or
 * the ok result. map casts its input to CharSequence, so a caller passing any other type gets a
 * ClassCastException.
 */
package app.auth.validation

import classifieds.yalla.shared.data.storage.LocalizedResources

import java.util.regex.Pattern

import mapper.Mapper

import app.business.validation.ValidationResult

import app.resources4.StringResources

class EmailValidator(private val resStorage: LocalizedResources) : Mapper<Any, ValidationResult> {

    override fun map(input: Any): ValidationResult {
        return validateEmail(input as CharSequence)
    }

    fun validateEmail(value: CharSequence): ValidationResult {
        when {
            value.isEmpty() -> return ValidationResult.Error(resStorage.getString(StringResources.auth_empty_email))
            !EMAIL_PATTERN.matcher(value).matches() -> return ValidationResult.Error(resStorage.getString(StringResources.auth_incorrect_email) + " example@email.com")
            else -> return ValidationResult.PriceValidationOk()
        }
    }

    private companion object {
        private val EMAIL_PATTERN = Pattern.compile(
                "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                        "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
        )
    }
}
