/*
 * Runs a trimmed unique name through a fixed order of checks and returns the localized message of
 * the first one that fails. A passing name yields Valid with Unit, so the accepted text itself is
 * not returned.
 */
package app.business.validation

import classifieds.yalla.shared.data.storage.LocalizedResources
import app.resources4.StringResources

class UniqueNameValidator(
    private val resStorage: LocalizedResources,
) {

    /**
     * The regex must match the whole string, which may contain only ASCII letters, digits, hyphens
     * and underscores. The star also allows an empty string, but blank input is rejected before
     * this check.
     */
    private val uniqueNameRegex = "^[A-Za-z0-9-_]*$".toRegex()

    fun validate(uniqueName: String): ValidationResult {
        val uniqueNameTrimmed = uniqueName.trim()

        if (uniqueNameTrimmed.isBlank()) {
            return ValidationResult.Invalid(resStorage.getString(StringResources.edit_business_profile_field_required))
        }

        // The allowed length is 3 to 50 characters inclusive, measured on the trimmed text and
        // checked before the character set. So "a!" is reported as too short, while "ab!" is
        // reported as having incorrect symbols.
        if (uniqueNameTrimmed.length < 3) {
            return ValidationResult.Invalid(resStorage.getString(StringResources.edit_business_unique_link_short))
        }

        if (uniqueNameTrimmed.length > 50) {
            return ValidationResult.Invalid(resStorage.getString(StringResources.edit_business_unique_link_long))
        }

        if (!uniqueNameRegex.matches(input = uniqueNameTrimmed)) {
            return ValidationResult.Invalid(resStorage.getString(StringResources.edit_business_incorrect_symbols))
        }

        return ValidationResult.Valid(Unit)
    }
}
