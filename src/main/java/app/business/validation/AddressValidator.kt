/*
 * Rejects an address whose trimmed length is under three characters with a localized short-address
 * message, so "  ab " fails. Otherwise it returns the original, untrimmed string as Valid.
 */
package app.business.validation

import classifieds.yalla.shared.data.storage.LocalizedResources
import app.resources4.StringResources

class AddressValidator(
    private val resStorage: LocalizedResources,
) {

    fun validate(address: String): ValidationResult {
        if (address.trim().length < 3) {
            return ValidationResult.Invalid(resStorage.getString(StringResources.edit_business_address_short))
        }

        return ValidationResult.Valid(address)
    }
}
