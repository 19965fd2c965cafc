package analytics

import app.analytics3.AnalyticsEvent

/**
 * A destination for analytics: screen views and events.
 */
interface AnalyticsProvider {
    fun trackScreen(screenName: String)

    fun trackEvent(event: AnalyticsEvent)
}
