/*
 * Stores one integer counter in preferences under csat_counter; a missing value reads as 0, and
 * the writes set it to 0, to 3, or to one more than the current value.
 */
package classifieds.yalla.rating.csat.data.storage

import androidx.datastore.preferences.core.intPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class CsatLocalDataStorage(
    private val dataStorage: PreferencesDataSource,
) {

    private val counterKey = intPreferencesKey("csat_counter")

    companion object {}

    suspend fun resetCounter() {
        dataStorage.write(counterKey, 0)
    }

    suspend fun getCounter(): Int = dataStorage.read(counterKey) ?: 0

    suspend fun setCounterToThree() {
        dataStorage.write(counterKey, 3)
    }

    /**
     * This is a read followed by a separate write; from a missing key it writes 1.
     */
    suspend fun increaseCounter() {
        dataStorage.write(counterKey, getCounter() + 1)
    }
}
