/*
 * Stores two boolean flags in DataStorage under preference keys that record whether the
 * auto-refill screens were seen. The setters only ever write true, and the readers return false
 * until a value has been saved.
 */
package classifieds.yalla.features.wallet.auto_topup

import androidx.datastore.preferences.core.booleanPreferencesKey
import classifieds.yalla.shared.storage.DataStorage

class AutoRefillStorage(private val dataStorage: DataStorage) {

    suspend fun setAutoRefillInfoSeen() {
        dataStorage.save(AUTO_REFILL_INFO_SEEN_KEY, true)
    }
    suspend fun setAutoRefillSeen() {
        dataStorage.save(AUTO_REFILL_SEEN_KEY, true)
    }
    suspend fun isAutoRefillInfoSeen(): Boolean = dataStorage.read(AUTO_REFILL_INFO_SEEN_KEY) ?: false
    suspend fun isAutoRefillSeen(): Boolean = dataStorage.read(AUTO_REFILL_SEEN_KEY) ?: false
    companion object {
        /**
         * These key names are the stored identifiers, so renaming one makes an earlier saved flag
         * read as unset.
         */
        private val AUTO_REFILL_SEEN_KEY = booleanPreferencesKey("isAutoRefillSeen")
        private val AUTO_REFILL_INFO_SEEN_KEY = booleanPreferencesKey("isAutoRefillInfoSeen")
    }
}
