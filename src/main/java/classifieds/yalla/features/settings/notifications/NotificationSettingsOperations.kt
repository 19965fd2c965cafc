/*
 * Builds the notification settings list: one localized header followed by three switch rows. Each
 * switch's key is also its storage key, so its checked state is read from storage and later
 * toggles are written back under the same key. Reads and writes go through
 * NotificationSettingsStorage, which treats a key with no stored value as turned on.
 */
package classifieds.yalla.features.settings.notifications

import classifieds.yalla.shared.data.storage.LocalizedResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.resources4.StringResources
import settingsitems.SettingsHeaderItem
import settingsitems.SettingsSwitchItem

class NotificationSettingsOperations(
    private val storage: NotificationSettingsStorage,
    private val resStorage: LocalizedResources
) {
    /**
     * Runs on Dispatchers.Default. Each switch's checked state comes from its own suspending
     * storage read, done in list order.
     */
    suspend fun getSettings(): List<Any> = withContext(Dispatchers.Default) {
        mutableListOf<Any>().apply {
            add(
                SettingsHeaderItem(resStorage.getString(StringResources.notification__messages))
            )
            // Only this first switch sets showTopDivider to false; the others keep
            // SettingsSwitchItem's default.
            add(
                SettingsSwitchItem(
                    "NewMessage",
                    resStorage.getString(StringResources.notification__new_message),
                    checked = isNotificationTurnOn("NewMessage"),
                    showTopDivider = false,
                    showDivider = true,
                    horizontalPadding = 16f
                )
            )
            add(
                SettingsSwitchItem(
                    "NewSystemMessageCall",
                    resStorage.getString(StringResources.notification__tried_to_call_you),
                    checked = isNotificationTurnOn("NewSystemMessageCall"),
                    showDivider = true,
                    horizontalPadding = 16f
                )
            )
            add(
                SettingsSwitchItem(
                    "NewSystemMessageFavorite",
                    resStorage.getString(StringResources.notification__ad_was_added_to_favorites),
                    checked = isNotificationTurnOn("NewSystemMessageFavorite"),
                    showDivider = true,
                    horizontalPadding = 16f
                )
            )
        }
    }

    suspend fun isNotificationTurnOn(key: String) = storage.isNotificationTurnOn(key)

    suspend fun setNotificationTurnOn(key: String, turnOn: Boolean) =
        storage.setNotificationTurnOn(key, turnOn)

}
