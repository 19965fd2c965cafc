/*
 * Creates the lazy-notification repository by passing a scheduler and the preferences data source
 * to its implementation.
 */
package app.di3

import app.context.factory.LazyNotificationScheduler
import app.cache.store.LazyNotificationRepository
import classifieds.yalla.features.notification.lazy.domain.repository.LazyNotificationRepositoryImpl
import classifieds.yalla.shared.data.storage.PreferencesDataSource

object LazyNotificationModule {

    fun provideLazyNotificationRepository(
        workManager: LazyNotificationScheduler,
        dataStore: PreferencesDataSource
    ): LazyNotificationRepository {
        // A new LazyNotificationRepositoryImpl is constructed on every call.
        return LazyNotificationRepositoryImpl(workManager, dataStore)
    }
}
