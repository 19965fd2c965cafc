/*
 * Schedules the Poland cart lazy notification by handing a fixed work key, the creator class and a
 * 30-minute delay to the shared start-or-skip use case, as the feed's lazy-notification hook.
 */
package classifieds.yalla.features.home.delegate

import classifieds.yalla.features.notification.lazy.domain.use_case.StartOrSkipLazyNotificationWorkUseCase
import classifieds.yalla.features.notification.lazy.presentation.PolandCartLazyNotificationCreator
import app.location2.FeedStartOrSkipLazyNotificationWorkUseCase

class PolandCartLazyNotificationScheduler(
    private val startOrSkipLazyNotificationWorkUseCase: StartOrSkipLazyNotificationWorkUseCase,
) : FeedStartOrSkipLazyNotificationWorkUseCase {
    override suspend fun scheduleLazyNotification() {
        // The creator goes in as a Class, not an instance. The interval is in milliseconds: 30 ×
        // 60 × 1000 = 1,800,000.
        startOrSkipLazyNotificationWorkUseCase(
            key = POLAND_CART_LAZY_NOTIFICATION_WORK_NAME,
            creator = PolandCartLazyNotificationCreator::class.java,
            interval = POLAND_CART_LAZY_NOTIFICATION_SHOW_DELAY
        )
    }

    companion object {
        private const val POLAND_CART_LAZY_NOTIFICATION_WORK_NAME = "lazy_notification_poland_cart_30_min"

        // 30 minutes
        private const val POLAND_CART_LAZY_NOTIFICATION_SHOW_DELAY = 1800000L
    }
}
