package classifieds.yalla.features.settings.notifications

import androidx.datastore.preferences.core.booleanPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class NotificationSettingsStorage(
    private val dataStorage: PreferencesDataSource
) {

    // Notifications are on unless a value has been stored for the key
    suspend fun isNotificationTurnOn(key: String): Boolean {
        return dataStorage.read(booleanPreferencesKey(key)) ?: true
    }

    suspend fun setNotificationTurnOn(key: String, turnOn: Boolean) {
        // Both true and false are written, so after any toggle the key holds a stored value.
        dataStorage.write(booleanPreferencesKey(key), turnOn)
    }
}
