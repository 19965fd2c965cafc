/*
 * Builds and sends analytics events for the cart limits screen. Each method switches to the IO
 * dispatcher, creates an AnalyticsEvent with fixed screen, component and section strings plus
 * values from its arguments, passes it to the composite provider's trackEvent2, and returns the
 * event.
 */
package classifieds.yalla.features.profile.cart.limits

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import category.CategoryId
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class CartLimitsAnalytics(
    private val analyticsProvider: CompositeAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * The level becomes the element name, so level 2 is sent as "level_2". The category's numeric
     * id is sent as a string under "category_id".
     */
    suspend fun onCategoryClick(level: Int, categoryId: CategoryId) = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = "category_limits",
            component = "freedom_limit",
            section = "category_menu",
            element = "level_$level",
            action = "tap",
            eventDetails = hashMapOf("category_id" to categoryId.id.toString())
        ).also { analyticsProvider.trackEvent2(it) }
    }

    /**
     * Records a view of the limits screen. Both counts are sent as strings; the view model calls
     * this after each successful load.
     */
    suspend fun openedCartLimits(countryLimit: Int, totalAvailable: Int) = withContext(coroutineDispatchers.io) {
        AnalyticsEvent(
            screen = "freedom_limit",
            component = "freedom_limit",
            section = "freedom_limit",
            element = "screen",
            action = "view",
            eventDetails = hashMapOf(
                "country_limit" to countryLimit.toString(),
                "total_available" to totalAvailable.toString()
            )
        ).also { analyticsProvider.trackEvent2(it) }
    }
}
