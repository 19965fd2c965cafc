/*
 * Reads and writes one country string in preferences storage; getCountry returns whatever the
 * storage read yields for the key.
 */
package classifieds.yalla.features.location

import androidx.datastore.preferences.core.stringPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class CountryRepository(
    private val dataStorage: PreferencesDataSource,
) {
    suspend fun getCountry() = dataStorage.read(countryKey)

    companion object {
        // Both accessors share this key, so getCountry reads back what setCountry last wrote.
        private val countryKey = stringPreferencesKey("country")
    }

    suspend fun setCountry(country: String) = dataStorage.write(countryKey, country)
}
