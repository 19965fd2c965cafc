/*
 * Persists a posting coordinate and a filter location as JSON strings under two preferences keys
 * and decodes them with Moshi adapters. Posting reads treat a missing, empty or undecodable value
 * as null, so isLocationForPostingAvailable is false for a corrupt entry. Filter reads run on the
 * IO dispatcher and let parse errors propagate. clear drops both keys, while clearFilterLocation
 * drops only the filter one.
 */
package classifieds.yalla.features.location

import androidx.datastore.preferences.core.stringPreferencesKey
import classifieds.yalla.filter.data.model.FilterLocationDTO
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import com.squareup.moshi.Moshi
import dispatchers.CoroutineDispatchers
import filter.FilterLocationStorage
import kotlinx.coroutines.withContext

class LocationStorage constructor(
        private val dataStorage: PreferencesDataSource,
        private val moshi: Moshi,
        private val coroutineDispatchers: CoroutineDispatchers,
) : FilterLocationStorage {

    companion object {
        private val postingLocationKey = stringPreferencesKey("POSTING_LOCATION_KEY")
        private val filterLocationKey = stringPreferencesKey("FILTER_LOCATION_KEY")
    }

    override suspend fun getFilterLocation(): FilterLocationDTO? = withContext(coroutineDispatchers.io()) {
        val json = moshi.adapter(FilterLocationDTO::class.java)
                .serializeNulls()
                .lenient()

        // A missing key yields null without parsing, while a present but malformed string throws
        // from fromJson.
        val value = dataStorage.read(filterLocationKey) ?: return@withContext null
        return@withContext json.fromJson(value)
    }

    override suspend fun clearFilterLocation() {
        dataStorage.remove(filterLocationKey)
    }

    suspend fun clear() {
        dataStorage.remove(postingLocationKey)
        dataStorage.remove(filterLocationKey)
    }

    suspend fun getLocationForPosting(): PostingLocation? {
        val gson = moshi.adapter(PostingLocation::class.java)
                .serializeNulls()
                .lenient()
                .nullSafe()
        val wktGeo = dataStorage.read(postingLocationKey)
        // An empty string is treated like a missing key, and a parse exception becomes null
        // instead of reaching callers.
        return wktGeo?.takeIf { it.isNotEmpty() }?.let {
            try {
                gson.fromJson(it)
            } catch (ex: Exception) {
                null
            }
        }
    }

    suspend fun isLocationForPostingAvailable(): Boolean {
        return getLocationForPosting() != null
    }

    suspend fun saveLocationForPosting(lat: Double, lng: Double) {
        val gson = moshi.adapter(PostingLocation::class.java)
                .serializeNulls()
                .lenient()
        // Overwrites any earlier posting location, and the new value is seen on the next read.
        dataStorage.write(postingLocationKey, gson.toJson(PostingLocation(lat, lng)))
    }
}
