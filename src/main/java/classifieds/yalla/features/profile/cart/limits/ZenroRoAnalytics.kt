package classifieds.yalla.features.profile.cart.limits

import classifieds.yalla.data.models.CategoryId
import classifieds.yalla.shared.analytics.AnalyticsEvent
import classifieds.yalla.shared.analytics.AnalyticsProvider
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class ZenroRoAnalytics(
    private val analyticsProvider: AnalyticsProvider,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * The level becomes the event label, so level 2 is sent as "level_2"; the category id goes in
     * the extra data as a string.
     */
    suspend fun onCategoryClick(level: Int, categoryId: CategoryId) = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            eventSuffix = "freedom_limit",
            screenName = "category_limits",
            eventType = "category_menu",
            eventLabel = "level_$level",
            eventAction = "tap",
            listExtraData = hashMapOf("category_id" to categoryId.value.toString())
        ).also { analyticsProvider.track(it) }
    }

    suspend fun openedZenroRo(countryLimit: Int, totalAvailable: Int) = withContext(coroutineDispatchers.io) {
        // Both counts are sent as strings; the event is tracked and then returned to the caller.
        AnalyticsEvent(
            eventSuffix = "freedom_limit",
            screenName = "freedom_limit",
            eventType = "freedom_limit",
            eventLabel = "screen",
            eventAction = "view",
            listExtraData = hashMapOf(
                "country_limit" to countryLimit.toString(),
                "total_available" to totalAvailable.toString()
            )
        ).also { analyticsProvider.track(it) }
    }
}
