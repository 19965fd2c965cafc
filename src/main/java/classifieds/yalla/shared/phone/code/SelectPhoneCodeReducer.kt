/*
 * Builds the list of codes the picker offers, on the IO dispatcher. When the current country is
 * Poland, it offers the UA and PL entries. Otherwise it offers only the entry matching the
 * selected code's short name. Each entry gets its display name from the country list.
 */
package classifieds.yalla.shared.phone.code

import dispatchers.CoroutineDispatchers
import app.factory.store.PhoneCodeLookup
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.settings.location.country.CountryVM
import kotlinx.coroutines.withContext

class SelectPhoneCodeReducer(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val countryManager: CountryManager,
    private val codeOperations: PhoneCodeLookup
) {

    suspend fun getCodes(selectedCode: CountryPhoneCode): List<CountryPhoneCode> {
        return withContext(coroutineDispatchers.io) {
            val countries = countryManager.getCountries()
            val phoneCodes = codeOperations.codes
            if (countryManager.isPolandCurrent()) {
                // Keys are upper-cased to match the lookup, and a key missing from it throws
                // NullPointerException at the `!!`.
                listOf(
                    phoneCodes["ua".uppercase()]!!.withCountryName(countries),
                    phoneCodes["pl".uppercase()]!!.withCountryName(countries)
                )
            } else listOf(phoneCodes[selectedCode.shortName.uppercase()]!!.withCountryName(countries))
        }

    }

    private fun CountryPhoneCode.withCountryName(countries: List<CountryVM>): CountryPhoneCode {
        // Matching ignores case, so "pl" and "PL" pair, and a code with no matching country gets
        // an empty name.
        return copy(name = countries.find { it.code.lowercase() == shortName.lowercase() }?.name ?: "")
    }

}
