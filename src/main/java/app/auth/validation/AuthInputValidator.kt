/*
 * Wraps the injected validators behind one object that auth screens can call, and splits a single
 * phone-or-email input into a phone part and a non-phone part. The split rests on isPhoneNumber,
 * which reuses the phone validator's digits-and-plus check. stripPhoneNumber and normalizePhone
 * mirror each other, so for any input at least one of them returns an empty string.
 */
package app.auth.validation

import classifieds.yalla.shared.utils.EditTextUtils

import java.util.regex.Pattern

import app.business.validation.ValidationResult

class AuthInputValidator(private val phoneAndMailValidator: PhoneOrEmailValidator,
                         private val phoneRegistrationValidator: PhoneRegistrationValidator,
                         private val phoneValidator: PhoneValidator,
                         private val emailValidator: EmailValidator,
                         private val passwordValidator: PasswordValidator,
                         private val nameValidator: NameValidator) {

    /**
     * Matches anywhere in the text, so one "@" or one Latin letter is enough: "+123" gives false,
     * "ab1" gives true.
     */
    fun containsEmailOrLetters(phoneOrEmail: String): Boolean {
        return phoneOrEmail.contains("@") || phoneOrEmail.contains("[a-zA-Z]".toRegex())
    }

    /**
     * Only "+" and digits, with at least one character, count as a phone: "+97150" is true, "+971
     * 50" is false because of the space.
     */
    fun isPhoneNumber(phoneOrEmail: String): Boolean {
        return phoneValidator.isDigitsOnly(phoneOrEmail)
    }

    fun stripPhoneNumber(phoneOrEmail: String): String {
        return if (isPhoneNumber(phoneOrEmail)) "" else phoneOrEmail
    }

    fun normalizePhone(phoneOrEmail: String): String {
        return if (isPhoneNumber(phoneOrEmail)) EditTextUtils.stripPhoneFormatting(phoneOrEmail) else ""
    }

    fun validatePassword(password: String): ValidationResult {
        return passwordValidator.validatePassword(password)
    }

    fun validatePhoneOrEmail(phoneOrEmail: String): ValidationResult {
        return phoneAndMailValidator.validatePhoneOrEmail(phoneOrEmail)
    }

    fun validatePhoneRegistration(phone: String): ValidationResult {
        return phoneRegistrationValidator.validatePhone(phone)
    }

    companion object {
        private val PHONE_PATTERN =
            Pattern.compile("(\\+[0-9]+[\\- \\.]*)?(\\([0-9]+\\)[\\- \\.]*)?([0-9][0-9\\- \\.]+[0-9])")
    }
}
