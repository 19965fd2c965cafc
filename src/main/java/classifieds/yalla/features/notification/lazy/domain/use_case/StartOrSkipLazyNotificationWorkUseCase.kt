/*
 * Schedules a lazy notification once per key, only while FeatureFlag.POLAND_WELCOME_NOTIFICATION
 * is enabled and the country manager reports Poland.
 */
package classifieds.yalla.features.notification.lazy.domain.use_case

import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.location.CountryManager
import notificationcreator.LazyNotificationCreator
import app.cache.store.LazyNotificationRepository

class StartOrSkipLazyNotificationWorkUseCase(
    private val repository: LazyNotificationRepository,
    private val countryManager: CountryManager,
    private val flagResolver: CompositeFlagStateResolver,
) {
    suspend operator fun invoke(
        key: String,
        creator: Class<out LazyNotificationCreator>,
        interval: Long,
    ) {
        // Both checks return before storage is touched. A call made while either fails leaves no
        // mark, so a later call that passes can still schedule.
        if (!flagResolver.isEnabled(FeatureFlag.POLAND_WELCOME_NOTIFICATION)) return

        if (!countryManager.isPoland()) return

        if (!repository.isWorkCreated(key)) repository.createWork(key, creator, interval)
    }
}
