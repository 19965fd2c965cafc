/*
 * Fetches the current country's cities on the IO dispatcher and maps them into a BlockList of city
 * view models, marking the selected one. An empty response becomes a list holding a single
 * NothingFoundVM placeholder, so callers never get an empty list.
 */
package classifieds.yalla.features.ad.page.my.edit.city

import blocks.BlockList
import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.ad.page.my.edit.city.models.CityEntity
import classifieds.yalla.features.ad.page.my.edit.city.models.CityVM
import classifieds.yalla.features.ad.page.my.edit.city.models.NothingFoundVM
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.RandomUtils
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CitiesOperations @Inject constructor(
        private val apiManager: APIManager,
        private val coroutineDispatchers: CoroutineDispatchers,
        private val countryManager: CountryManager
) {

    private fun mapCities(items: List<CityEntity>, selCityId: Long?): BlockList {
        return BlockList(items = items.map {
            // A city is marked selected only when an id was given and it equals the city's own id;
            // a null id marks none.
            with(it) { CityVM(id, name, alias, selCityId != null && id == selCityId) }
        })
    }

    suspend fun getCities(selectedCityId: Long? = null): BlockList {
        return withContext(coroutineDispatchers.io()) {
            val country = countryManager.currentCountryIdSuspend()
            val items = apiManager.getCities(country)
            // The placeholder gets a random hash-based id rather than a city id.
            if (items.isNotEmpty()) mapCities(items, selectedCityId) else BlockList(listOf(NothingFoundVM(RandomUtils.randomUuidHashCode())))
        }
    }
}
