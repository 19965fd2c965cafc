package country

/**
 * The current country as the wallet's auto-refill screens read it.
 */
interface CountryManager2 {

    suspend fun isAutoRefillAvailable(): Boolean

    suspend fun getCountryCode(): String

    suspend fun getCurrentCountryCallingCode(): String
}
