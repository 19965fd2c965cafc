/*
 * Implements PreferencesDataSource over the app's Preferences DataStore. Reads take a one-time
 * snapshot of the current data. Writes and removals go through edit, which applies each change as
 * one atomic update.
 */
package classifieds.yalla.shared.data.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.first
import java.io.IOException

class DataStorageImpl(
    context: Context
) : PreferencesDataSource {

    private val preferencesStore by lazy { createDataStore(context) }

    private fun createDataStore(context: Context): DataStore<Preferences> =
        context.preferencesDataStore

    private val dataStore: DataStore<Preferences>
        get() = preferencesStore

    // An unreadable store is treated as empty; other failures propagate.
    private suspend fun getPreferences(): Preferences =
        try {
            dataStore.data.first()
        } catch (e: IOException) {
            emptyPreferences()
        }

    override suspend fun <T> contains(key: Preferences.Key<T>): Boolean =
        getPreferences().contains(key)

    /**
     * Any exception while reading gives null, so callers can't tell a missing key from a failed
     * read. contains has no such catch.
     */
    override suspend fun <T> read(key: Preferences.Key<T>): T? =
        try {
            getPreferences()[key]
        } catch (e: Exception) {
            null
        }

    /**
     * Suspends until the change is persisted, and write failures from edit propagate to the
     * caller.
     */
    override suspend fun <T> write(key: Preferences.Key<T>, value: T) {
        dataStore.edit { prefs ->
            prefs[key] = value
        }
    }

    override suspend fun <T> remove(key: Preferences.Key<T>) {
        dataStore.edit { prefs ->
            prefs.remove(key)
        }
    }
}
