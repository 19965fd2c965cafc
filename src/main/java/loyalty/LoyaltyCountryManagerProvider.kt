package loyalty

import classifieds.yalla.model3.Country

interface LoyaltyCountryManagerProvider {
    suspend fun isLoyaltyCountrySuspend(): Boolean

    suspend fun isLoyaltyAvailable(): Boolean

    suspend fun isSerbia(): Boolean

    /** The current country, null until one is chosen. */
    suspend fun getCountry(): Country?
}
