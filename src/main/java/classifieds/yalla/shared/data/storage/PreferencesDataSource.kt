/*
 * Suspending contract to check, read, write and remove DataStore preference values by typed key,
 * so callers run it inside coroutines.
 */
package classifieds.yalla.shared.data.storage

import androidx.datastore.preferences.core.Preferences

interface PreferencesDataSource {
    suspend fun <T> contains(key: Preferences.Key<T>): Boolean

    suspend fun <T> read(key: Preferences.Key<T>): T?

    suspend fun <T> write(key: Preferences.Key<T>, value: T)

    suspend fun <T> remove(key: Preferences.Key<T>)
}
