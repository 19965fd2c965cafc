/*
 * Checks a company name after trimming it and returns the trimmed form as Valid data, so that data
 * differs from the raw input when the input had surrounding spaces.
 */
package app.business.validation

import classifieds.yalla.shared.data.storage.LocalizedResources
import app.resources4.StringResources

class CompanyNameValidator(
    private val resStorage: LocalizedResources,
) {

    fun validate(companyName: String): ValidationResult {
        val companyNameTrimmed = companyName.trim()

        // Blank is checked before length, so empty input gets the required message rather than the
        // too-short one. For example, " ab " trims to "ab" and fails only the length check.
        if (companyNameTrimmed.isBlank()) {
            return ValidationResult.Invalid(resStorage.getString(StringResources.edit_business_profile_company_name_required))
        }

        if (companyNameTrimmed.length < 3) {
            return ValidationResult.Invalid(resStorage.getString(StringResources.edit_business_less_then_three_symbols))
        }

        return ValidationResult.Valid(companyNameTrimmed)
    }
}
