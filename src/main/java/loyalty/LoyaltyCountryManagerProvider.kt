package loyalty

interface LoyaltyCountryManagerProvider {
    suspend fun isLoyaltyCountrySuspend(): Boolean

    suspend fun isLoyaltyAvailable(): Boolean

    suspend fun isSerbia(): Boolean
}
