/*
 * Allows business profiles only when a country is chosen, that country is listed locally with
 * payment support, and it is not Poland.
 */
package classifieds.yalla.features.business.data

import classifieds.yalla.features.location.CountryManager

class IsBusinessProfileAvailableUseCase(
    private val countryManager: CountryManager
) {
    suspend operator fun invoke(): Boolean {
        // Checked first, so the country lookups below run only once a choice exists.
        if (!countryManager.isCountryChosen()) return false
        return countryManager.retrieveLocalCountries().find {
            it.id == countryManager.currentCountryIdSuspend() && it.isSupportPayment
        } != null && !countryManager.isPolandCurrentSuspend()
    }
}
