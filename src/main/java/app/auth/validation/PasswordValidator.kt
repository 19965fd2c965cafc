/*
 * Checks only the password's length, returning a localized error for empty, too short or too long
 * input and the ok result otherwise.
 */
package app.auth.validation

import classifieds.yalla.shared.data.storage.LocalizedResources

import mapper.Mapper

import app.business.validation.ValidationResult

import app.resources4.StringResources

/**
 * Both bounds are inclusive: 5 and 24 characters pass, 4 and 25 fail. Nothing is trimmed, so
 * spaces count towards the length.
 */
private const val MIN_PASSWORD_LENGTH_FIRM = 5
private const val MAX_PASSWORD_LENGTH_FIRM = 24

class PasswordValidator(private val resStorage: LocalizedResources) : Mapper<Any, ValidationResult> {

    override fun map(input: Any): ValidationResult {
        return validatePassword(input as String)
    }

    fun validatePassword(value: String): ValidationResult {
        when {
            value.isEmpty() -> return ValidationResult.Error(resStorage.getString(StringResources.auth_password_can_not_be_empty))
            value.length < MIN_PASSWORD_LENGTH_FIRM -> return ValidationResult.Error(resStorage.getString(StringResources.auth_password_is_too_short))
            value.length > MAX_PASSWORD_LENGTH_FIRM -> return ValidationResult.Error(resStorage.getString(StringResources.auth_password_is_too_long))
            else -> return ValidationResult.PriceValidationOk()
        }
    }
}
