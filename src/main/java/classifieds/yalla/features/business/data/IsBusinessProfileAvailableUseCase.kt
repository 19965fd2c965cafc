package classifieds.yalla.features.business.data

import classifieds.yalla.features.location.CountryManager

class IsBusinessProfileAvailableUseCase(
    private val countryManager: CountryManager
) {
    suspend operator fun invoke(): Boolean {
        if (!countryManager.isBusinessProfileFeatureEnabled()) return false
        // True only if the current country is listed with the flag enabled and nothing is
        // restricted. An unlisted country gives false.
        return countryManager.getCountries().find {
            it.id == countryManager.getCurrentCountryId() && it.isBusinessProfileEnabled
        } != null && !countryManager.isBusinessProfileRestricted()
    }
}
