package classifieds.yalla.features.migration

import androidx.datastore.preferences.core.intPreferencesKey
import classifieds.yalla.shared.storage.DataStorage
import io.github.galtebex.jumper.d_2

class MigrationStorageImpl(private val dataStorage: DataStorage) : d_2 {
    /**
     * A missing stored value counts as version 1.
     */
    override suspend fun getCurrentVersion(): Int = dataStorage.read(oldAppVersionKey) ?: 1

    override suspend fun b(version: Int) {
        dataStorage.write(oldAppVersionKey, version)
    }

    override fun c(): Int = 4

    companion object {
        /**
         * Renaming this key drops the stored version, so reads fall back to 1.
         */
        private val oldAppVersionKey = intPreferencesKey("OLD_APP_VERSION")
    }
}
