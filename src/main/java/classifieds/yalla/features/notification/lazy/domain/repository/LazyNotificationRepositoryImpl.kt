/*
 * Marks lazy-notification keys as scheduled in preferences and hands new ones to the scheduler,
 * with the creator passed as its class name.
 */
package classifieds.yalla.features.notification.lazy.domain.repository

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.context.factory.LazyNotificationScheduler
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import notificationcreator.LazyNotificationCreator
import app.cache.store.LazyNotificationRepository

class LazyNotificationRepositoryImpl(
    private val workManager: LazyNotificationScheduler,
    private val dataStorage: PreferencesDataSource,
) : LazyNotificationRepository {
    /**
     * A key that was never written reads as null and counts as not created.
     */
    override suspend fun isWorkCreated(key: String): Boolean =
        dataStorage.read(booleanPreferencesKey(key)) ?: false

    override suspend fun createWork(
        key: String,
        creator: Class<out LazyNotificationCreator>,
        interval: Long,
    ) {
        // Remember the key so the work is scheduled only once
        dataStorage.write(booleanPreferencesKey(key), true)
        // The flag is written before scheduling, so if scheduling throws, the key still reads as
        // created.
        workManager.scheduleLazyNotification(key, creator.name, interval)
    }
}
