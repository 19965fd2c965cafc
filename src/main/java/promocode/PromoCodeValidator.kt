/*
 * Checks a promo code and returns either an OK result or a localized error message; map lets the
 * check serve as a Mapper.
 */
package promocode

import classifieds.yalla.shared.data.storage.LocalizedResources
import mapper.Mapper
import app.business.validation.ValidationResult
import com.lalafo.R

class PromoCodeValidator(
    private val storage: LocalizedResources
) : Mapper<CharSequence, ValidationResult> {

    companion object {
        private const val MAX_CODE_LENGTH = 20
        private const val MIN_CODE_LENGTH = 6

        /**
         * Accepts 6 to 20 ASCII letters or digits, and matches() requires the whole value to fit.
         */
        private fun createCodeRegex() = Regex("[A-Za-z0-9]{$MIN_CODE_LENGTH,$MAX_CODE_LENGTH}")
    }

    private val codeRegex: Regex by lazy { createCodeRegex() }

    /**
     * Order matters: blank input fails first, then a full match passes, so the length checks only
     * explain failures. For example, five characters gets the short error, while ten characters
     * with a dash gets the generic mismatch error.
     */
    fun validateCode(value: CharSequence): ValidationResult = when {
        value.isBlank() -> ValidationResult.Error(storage.getString(R.string.promo_code_error_empty))

        value.matches(codeRegex) -> ValidationResult.PriceValidationOk()

        value.length < MIN_CODE_LENGTH ->
            ValidationResult.Error(storage.formatString(R.string.promo_code_error_short, MIN_CODE_LENGTH))

        value.length > MAX_CODE_LENGTH ->
            ValidationResult.Error(storage.formatString(R.string.promo_code_error_long, MAX_CODE_LENGTH))

        else -> ValidationResult.Error(storage.getString(R.string.promo_code_error_does_not_matches))
    }

    override fun map(input: CharSequence): ValidationResult = validateCode(input)

}
