/*
 * Supplies a country code as a String through one suspending call.
 */
package geo

interface LocationSource {
    suspend fun countryCodeSuspend(): String
}
