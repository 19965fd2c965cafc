/*
 * Sends one screen interaction to the composite analytics as an AnalyticsEvent, with each detail
 * value turned into text.
 */
package classifieds.yalla.features.tracking.domain.crashlytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent

class ScreenEventLogger internal constructor(private val analytics: CompositeAnalytics) {

    fun logScreenEvent(
        screen: String,
        section: String,
        component: String,
        element: String,
        action: String,
        parameters: Map<String, Any?>?
    ) {
        // A null parameter map stays null, and each value in a map, null included, is turned into
        // text with toString, so a null value is sent as "null".
        analytics.trackEvent(
            event = AnalyticsEvent(
                screen = screen,
                section = section,
                component = component,
                element = element,
                action = action,
                eventDetails = parameters?.mapValues { it.value.toString() }
            )
        )
    }
}
