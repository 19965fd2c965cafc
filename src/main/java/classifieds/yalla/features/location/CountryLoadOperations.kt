/*
 * Fetches the country list from the API on the IO dispatcher and passes it to CountryManager.save
 * before returning it. If the API call throws, nothing is saved.
 */
package classifieds.yalla.features.location

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.model3.Country
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class CountryLoadOperations(
    private val apiManager: APIManagerType,
    private val countryOperations: CountryManager,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    suspend fun loadCountries(): List<Country> {
        return withContext(coroutineDispatchers.io) {
            apiManager.countries().apply {
                countryOperations.save(this)
            }
        }
    }
}
