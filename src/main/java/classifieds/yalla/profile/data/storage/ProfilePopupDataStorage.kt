/*
 * Keeps one boolean flag for the profile popup in the shared preferences store, reading and
 * writing it under the same key.
 */
package classifieds.yalla.profile.data.storage

import androidx.datastore.preferences.core.booleanPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class ProfilePopupDataStorage(private val dataStorage: PreferencesDataSource) {

    companion object {
        private const val KEY_PROFILE_POPUP_SHOW = "profile_popup_show"
    }

    /**
     * Built once per instance so that reads and writes always use the same typed key.
     */
    private val popupShowKey = booleanPreferencesKey(KEY_PROFILE_POPUP_SHOW)

    // The popup is shown until a value has been stored
    suspend fun getProfilePopupShow() = dataStorage.read(popupShowKey) ?: true

    suspend fun setProfilePopupShow(show: Boolean) = dataStorage.write(popupShowKey, show)
}
