/*
 * Keeps two independent weekly throttles in preferences, each stored as the next allowed
 * epoch-millisecond time. One throttle controls tracking whether notifications are enabled, and
 * the other controls prompting the user to enable them. Each isNeed check passes once its stored
 * time has arrived, and the matching postpone call moves that time seven days ahead. Callers check
 * first, then postpone. The class also reports the system's current notification setting.
 */
package classifieds.yalla.features.notification.fcm

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import java.util.concurrent.TimeUnit

class FCMStorage(
    private val context: Context,
    private val dataStorage: PreferencesDataSource
) {
    companion object {
        private val userPushToEnableNotificationsTimeKey =
            longPreferencesKey("NEXT_USER_PUSH_TO_ENABLE_NOTIFICATIONS_TIME")

        private val areNotificationsEnabledTrackingTimeKey =
            longPreferencesKey("NEXT_ARE_NOTIFICATIONS_ENABLED_TRACKING_TIME")

        private val legacyUserPushToEnableNotificationsTimeKey =
            booleanPreferencesKey("NEXT_USER_PUSH_TO_ENABLE_NOTIFICATIONS_TIME_2")
    }

    fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    suspend fun isNeedTrackAreNotificationsEnabled(): Boolean {
        // A missing value reads as 0, so the first check is always true. After a postpone at time
        // T, the check becomes true again from T + 604,800,000 ms.
        val time = dataStorage.read(areNotificationsEnabledTrackingTimeKey) ?: 0L
        return time <= System.currentTimeMillis()
    }

    suspend fun isNeedUserPushToEnableNotifications(): Boolean {
        val time = dataStorage.read(userPushToEnableNotificationsTimeKey) ?: 0L
        return time <= System.currentTimeMillis()
    }

    suspend fun postponeAreNotificationsEnabledTracking() {
        val next = TimeUnit.DAYS.toMillis(7)
        dataStorage.write(
            areNotificationsEnabledTrackingTimeKey,
            System.currentTimeMillis() + next
        )
    }

    suspend fun postponeUserPushToEnableNotifications() {
        val next = TimeUnit.DAYS.toMillis(7)
        dataStorage.write(userPushToEnableNotificationsTimeKey, System.currentTimeMillis() + next)
    }
}
