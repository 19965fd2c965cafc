/*
 * Suspending source of the current country code, as a string.
 */
package countrycode

interface CountryCodeProvider {
    suspend fun currentCountryCode(): String
}
