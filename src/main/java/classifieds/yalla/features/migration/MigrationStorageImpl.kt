/*
 * Stores the app's migration version in DataStorage and reports version 4 as the migration target.
 */
package classifieds.yalla.features.migration

import androidx.datastore.preferences.core.intPreferencesKey
import classifieds.yalla.shared.storage.DataStorage
import io.github.galtebex.jumper.MigrationStorage

class MigrationStorageImpl(private val dataStorage: DataStorage) : MigrationStorage {
    /**
     * A missing stored value counts as version 1.
     */
    override suspend fun getCurrentVersion(): Int = dataStorage.read(oldAppVersionKey) ?: 1

    override suspend fun setCurrentVersion(version: Int) {
        dataStorage.write(oldAppVersionKey, version)
    }

    override fun getLatestVersion(): Int = 4

    companion object {
        private val oldAppVersionKey = intPreferencesKey("OLD_APP_VERSION")
    }
}
