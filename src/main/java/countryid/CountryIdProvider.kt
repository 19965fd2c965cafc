/*
 * Suspending source of the current country's numeric id.
 */
package countryid

interface CountryIdProvider {
    suspend fun currentCountryIdSuspend(): Int
}
