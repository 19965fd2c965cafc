/*
 * Persists the current FCM token as a single preference string with read, overwrite and remove
 * operations; reading returns null when nothing is stored.
 */
package classifieds.yalla.features.notification.fcm

import androidx.datastore.preferences.core.stringPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class FCMTokenStorage(private val dataStorage: PreferencesDataSource) {
    companion object {
        private val currentFcmTokenKey = stringPreferencesKey("fcm_current_fcm_token")
        private val gcmRegistrationTokenKey = stringPreferencesKey("gcm_registration_token")
    }

    suspend fun getFcmToken(): String? = dataStorage.read(currentFcmTokenKey)

    suspend fun clearFcmToken() {
        dataStorage.remove(currentFcmTokenKey)
    }

    suspend fun saveFcmToken(token: String) {
        dataStorage.write(currentFcmTokenKey, token)
    }
}
