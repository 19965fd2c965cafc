package app.cache.store

import notificationcreator.LazyNotificationCreator

interface LazyNotificationRepository {

    /**
     * Entries are keyed by the work key; createWork stores the same key.
     */
    suspend fun isWorkCreated(key: String): Boolean

    suspend fun createWork(key: String, creator: Class<out LazyNotificationCreator>, interval: Long)
}
