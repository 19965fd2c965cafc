/*
 * Accepts any about text that has at least one non-whitespace character and returns it untrimmed
 * as Valid data. Empty or blank text yields a localized required-field message.
 */
package app.business.validation

import classifieds.yalla.shared.data.storage.LocalizedResources
import app.resources4.StringResources

class AboutValidator(
    private val resStorage: LocalizedResources,
) {

    fun validate(companyAbout: CharSequence): ValidationResult {
        return if (companyAbout.isBlank()) {
            ValidationResult.Invalid(resStorage.getString(StringResources.edit_business_profile_field_required))
        } else {
            ValidationResult.Valid(companyAbout)
        }
    }
}
