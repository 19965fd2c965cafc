/*
 * Abstract base for phone checks, where each subclass supplies validatePhone. Its three
 * constructor dependencies are private, so subclasses cannot read them through this class.
 */
package validation

import app.business.validation.ValidationResult
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.data.storage.LocalizedResources

abstract class BasePhoneValidator(
    private val resStorage: LocalizedResources,
    private val countryManager: CountryManager,
    private val compositeFlagStateResolver: CompositeFlagStateResolver
) {
    abstract fun validatePhone(value: String): ValidationResult
}
