package app.location2

/** Schedules the feed's lazy notification work, unless it is already scheduled or not wanted. */
interface FeedStartOrSkipLazyNotificationWorkUseCase {
    suspend fun scheduleLazyNotification()
}
