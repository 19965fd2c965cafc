package classifieds.yalla.features.tracking.analytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

/**
 * Events of the supplier order flow.
 */
class FreedomAnalytics(
    private val tracker: CompositeAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * The first step of the supplier order was opened from [screen].
     */
    suspend fun trackOrderFirstStep(screen: String) = withContext(coroutineDispatchers.background()) {
        tracker.trackEvent(
            AnalyticsEvent(
                screen = screen,
                component = "supplier",
                section = "order",
                element = "first_step",
                action = "view"
            )
        )
    }
}
