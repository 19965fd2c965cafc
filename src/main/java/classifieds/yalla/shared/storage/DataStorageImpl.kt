/*
 * Stores typed key-value pairs in a preferences DataStore. Each read takes one snapshot of its
 * data flow, and each write runs as one edit transaction.
 */
package classifieds.yalla.shared.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import classifieds.yalla.shared.data.storage.preferencesDataStore
import kotlinx.coroutines.flow.first
import java.io.IOException

class DataStorageImpl(context: Context) : DataStorage {
    /**
     * Lazy, so the DataStore is first reached on the first read or write.
     */
    private val dataStore by lazy { context.preferencesDataStore }


    private suspend fun getPreferences(): Preferences {
        return try {
            dataStore.data.first()
        } catch (e: IOException) {
            // On a read IOException, hasKey returns false and get returns null.
            emptyPreferences()
        }
    }

    override suspend fun hasKey(key: Preferences.Key<*>): Boolean {
        return getPreferences().contains(key)
    }

    override suspend fun <T : Any> get(key: Preferences.Key<T>): T? {
        return try {
            getPreferences()[key]
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun <T : Any> put(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    override suspend fun <T : Any> remove(key: Preferences.Key<T>) {
        dataStore.edit { it.remove(key) }
    }
}
