/*
 * Stores two one-time flags in preferences storage, one for the greeting-message badge and one for
 * the tip. Each getter returns true when nothing is stored. The matching hide call writes false,
 * after which the getter returns false.
 */
package classifieds.yalla.features.profile.my.business.management.greeting_message

import androidx.datastore.preferences.core.booleanPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class GreetingMessageStorage(private val dataStorage: PreferencesDataSource) {

    // Shown until it has been explicitly hidden once
    suspend fun isNeedToShowGreetingMessageBadge(): Boolean =
        dataStorage.read(greetingMessageBadgeKey) ?: true

    suspend fun hideGreetingMessageBadge() =
        dataStorage.write(greetingMessageBadgeKey, false)

    suspend fun isNeedToShowGreetingMessageTip(): Boolean =
        dataStorage.read(greetingMessageTipKey) ?: true

    suspend fun hideGreetingMessageTip() =
        dataStorage.write(greetingMessageTipKey, false)

    /**
     * The two key names are distinct, so the badge and tip flags are read and written
     * independently.
     */
    companion object {
        private val greetingMessageBadgeKey = booleanPreferencesKey("GREETING_MESSAGE")
        private val greetingMessageTipKey = booleanPreferencesKey("GREETING_MESSAGE_TIP")
    }
}
