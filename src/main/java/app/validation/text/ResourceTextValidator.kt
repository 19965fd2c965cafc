/*
 * Validates text against an optional regex and an optional minimum length, returning
 * ValidationResult values. The stored pattern is state shared by validate and validateInput. Each
 * validateInput call overwrites it, so later map or validate calls check against the pattern last
 * passed in. map expects its input to be a String.
 */
package app.validation.text

import app.resources4.StringResources
import classifieds.yalla.shared.data.storage.LocalizedResources
import mapper.Mapper
import app.business.validation.ValidationResult
import app.business.validation.ValidationResult.Error
import app.business.validation.ValidationResult.PriceValidationOk

class ResourceTextValidator(
    private val resStorage: LocalizedResources
) : Mapper<Any, ValidationResult> {

    companion object

    private var pattern: Regex? = null

    override fun map(value: Any): ValidationResult = validate(value as String)

    @JvmName("applyPattern")
    fun setPattern(pattern: Regex?) {
        this.pattern = pattern
    }

    fun validate(value: String): ValidationResult {
        val pattern = pattern
        // A null pattern accepts any text; a set pattern must match the whole string, not just
        // part of it.
        if (pattern != null && !pattern.matches(value)) {
            return Error("")
        }
        return PriceValidationOk()
    }

    fun validateInput(
        text: String, enabled: Boolean, minLength: Int?,
        pattern: Regex?, errorText: String?, tooSmallText: String?,
        isRequired: Boolean
    ): ValidationResult {
        if (!enabled) {
            return PriceValidationOk()
        }
        setPattern(pattern)
        return if (minLength != null && text.length < minLength) {
            // Optional empty text passes even when a minimum is set, so minLength 3 with "" gives
            // ok.
            if (!isRequired && text.isEmpty()) {
                PriceValidationOk()
            } else {
                // Without custom text, the localized too-short message has {count} replaced by the
                // minimum, e.g. 3.
                if (tooSmallText.isNullOrEmpty())
                    Error(
                        resStorage.getString(StringResources.length_too_short)
                            .replace("{count}", minLength.toString()))
                else
                    Error(tooSmallText)
            }
        } else {
            if (!isRequired && text.isEmpty()) {
                PriceValidationOk()
            } else {
                val validationResult = validate(text)
                // A pattern failure replaces validate's empty message with errorText, or with a
                // fixed fallback when errorText is null.
                if (validationResult.isValid) validationResult else Error(errorText ?: "Validation error")
            }
        }
    }
}
