package classifieds.yalla.shared.storage

import androidx.datastore.preferences.core.Preferences

/** Key-value storage over the app's preferences DataStore; the other names read and write the same values. */
interface DataStorage {
    suspend fun hasKey(key: Preferences.Key<*>): Boolean

    suspend operator fun <T : Any> get(key: Preferences.Key<T>): T?

    suspend fun <T : Any> put(key: Preferences.Key<T>, value: T)

    suspend fun <T : Any> remove(key: Preferences.Key<T>)

    suspend fun <T : Any> getValue(key: Preferences.Key<T>): T? = get(key)

    suspend fun <T : Any> read(key: Preferences.Key<T>): T? = get(key)

    suspend fun <T : Any> putValue(key: Preferences.Key<T>, value: T) = put(key, value)

    suspend fun <T : Any> save(key: Preferences.Key<T>, value: T) = put(key, value)

    suspend fun <T : Any> write(key: Preferences.Key<T>, value: T) = put(key, value)

    suspend fun <T : Any> set(key: Preferences.Key<T>, value: T) = put(key, value)
}
