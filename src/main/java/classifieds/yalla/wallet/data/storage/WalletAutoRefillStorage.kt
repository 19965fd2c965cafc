/*
 * Persists two boolean auto-refill flags through a preferences data source; both read methods
 * treat a flag that was never written as false.
 */
package classifieds.yalla.wallet.data.storage

import androidx.datastore.preferences.core.booleanPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class WalletAutoRefillStorage(private val dataStorage: PreferencesDataSource) {

    companion object {
        /**
         * These strings are the stored preference names, so renaming one loses any value saved
         * under the old name.
         */
        private val autoRefillSeenKey = booleanPreferencesKey("isAutoRefillSeen")
        private val autoRefillInfoSeenKey = booleanPreferencesKey("isAutoRefillInfoSeen")
    }

    suspend fun markAutoRefillInfoSeen() {
        dataStorage.write(autoRefillInfoSeenKey, true)
    }

    suspend fun isAutoRefillInfoSeen(): Boolean = dataStorage.read(autoRefillInfoSeenKey) ?: false

    suspend fun isAutoRefillSeen(): Boolean = dataStorage.read(autoRefillSeenKey) ?: false
}
