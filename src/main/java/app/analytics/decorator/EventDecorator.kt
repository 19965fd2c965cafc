package app.analytics.decorator

import app.analytics3.AnalyticsEvent

/**
 * Rewrites events before sending; screen names pass through unchanged by default.
 */
interface EventDecorator {
    fun decorate(event: AnalyticsEvent): AnalyticsEvent
    fun decorateScreenName(screenName: String) = screenName
}
