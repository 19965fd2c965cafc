/*
 * Checks the length of comment text and returns a ValidationResult, which carries a localized
 * message from ResourceStorage when the check fails. As a Mapper, map simply delegates to
 * validateText.
 */
package classifieds.yalla.features.freedom.comment

import classifieds.yalla.translations.data.local.ResourceStorage
import mapper.Mapper
import app.business.validation.ValidationResult
import app.resources4.StringResources

class CommentValidator(private val stringResStorage: ResourceStorage) : Mapper<CharSequence, ValidationResult> {

    companion object {
        const val TYPE_ID = 8
    }

    override fun map(value: CharSequence): ValidationResult {
        return validateText(value)
    }

    // A comment must be non-empty and at most 1000 characters long
    fun validateText(value: CharSequence) =
            when {
                value.length < 1 -> {
                    ValidationResult.Error(stringResStorage.getString(StringResources.posting_this_param_cannot_be_blank))
                }
                // Both bounds are inclusive, so 1000 characters passes and 1001 gets the too-long
                // error.
                value.length > 1000 -> {
                    ValidationResult.Error(stringResStorage.getString(StringResources.ad_complaint_too_long_description_error))
                }
                else -> {
                    ValidationResult.PriceValidationOk()
                }
            }
}
