/*
 * Checks a typed promo code and returns Valid or an Error holding a localized message for the
 * first rule it breaks.
 */
package classifieds.yalla.features.profile.promo.utils

import classifieds.yalla.translations.data.local.ResStorage
import com.lalafo.R.string as StringIds
import app.business.validation.ValidationResult
import validation.Validator

class PromoCodeValidator(
    private val stringResStorage: ResStorage
) : Validator<CharSequence> {

    companion object

    /**
     * matches needs the whole input to fit, so only 6 to 20 ASCII letters or digits pass.
     */
    private val regex: Regex by lazy { Regex("[A-Za-z0-9]{6,20}") }

    override fun validate(value: CharSequence): ValidationResult =
        when {
            value.isBlank() -> ValidationResult.Error(stringResStorage.getString(StringIds.promo_code_error_empty))
            value.matches(regex) -> ValidationResult.Valid()
            // Reached only when the pattern fails: "ab1" gets the short error, while "abc-123" has
            // a valid length and falls through to the mismatch error.
            value.length < 6 -> ValidationResult.Error(stringResStorage.getString(StringIds.promo_code_error_short, 6))
            value.length > 20 -> ValidationResult.Error(stringResStorage.getString(StringIds.promo_code_error_long, 20))
            else -> ValidationResult.Error(stringResStorage.getString(StringIds.promo_code_error_does_not_matches))
        }
}
