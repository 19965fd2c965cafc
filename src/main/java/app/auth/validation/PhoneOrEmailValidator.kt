/*
 * Decides whether one login field holds a phone or an email and hands it to the matching
 * validator, whose result is returned unchanged. Only empty input gets an error from this class
 * itself. map casts its input to String.
 */
package app.auth.validation

import classifieds.yalla.features.auth.AuthValidator

import classifieds.yalla.shared.data.storage.LocalizedResources

import classifieds.yalla.shared.utils.HtmlUtils

import mapper.Mapper

import app.business.validation.ValidationResult

import app.resources4.StringResources

class PhoneOrEmailValidator(private val stringResStorage: LocalizedResources,
                                     private val phoneValidator: PhoneValidator,
                                     private val emailValidator: EmailValidator) : Mapper<Any, ValidationResult> {

    override fun map(input: Any): ValidationResult {
        return validatePhoneOrEmail(input as String)
    }

    /**
     * Uses the same rule as AuthInputValidator's method of this name: any "@" or Latin letter
     * makes the input go to email validation.
     */
    private fun containsEmailOrLetters(phoneOrEmail: String): Boolean {
        return phoneOrEmail.contains("@") || phoneOrEmail.contains("[a-zA-Z]".toRegex())
    }

    private fun isPhoneFormat(phoneOrEmail: String): Boolean {
        // The empty check comes before the shared pattern, and the pattern has to match the whole
        // input.
        return phoneOrEmail.isNotEmpty() && AuthValidator.phonePattern.matcher(phoneOrEmail).matches()
    }

    fun validatePhoneOrEmail(value: String): ValidationResult {
        // Order matters: emptiness, then phone format, then letters or "@"; input matching none,
        // such as "12-34" unless it fits the phone pattern, goes to phone validation.
        return when {
            HtmlUtils.isEmpty(value) -> ValidationResult.Error(stringResStorage.getString(StringResources.auth_phone_or_email_can_not_be_empty))
            isPhoneFormat(value) -> phoneValidator.validatePhone(value)
            // Input such as "abc123" takes this branch, so it fails with the email error rather
            // than the phone error.
            containsEmailOrLetters(value) -> emailValidator.validateEmail(value)
            else -> phoneValidator.validatePhone(value)
        }
    }
}
