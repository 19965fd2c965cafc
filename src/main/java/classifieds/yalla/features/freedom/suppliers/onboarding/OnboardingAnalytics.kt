/*
 * Sends the supplier stories screen's analytics events through the injected provider. One event is
 * for tapping close and one is for viewing a story page, and each uses fixed component, screen,
 * section, element and action values.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding

import analytics.AnalyticsProvider
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import app.analytics3.AnalyticsEvent

class OnboardingAnalytics(private val analyticsProvider: AnalyticsProvider) {

    fun trackClose() {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                component = "supplier",
                screen = "stories",
                section = "close",
                element = "button",
                action = "tap"
            )
        )
    }

    fun trackStoriesViewed(trackingInfo: List<AnalyticsTrackingInfo>) {
        // A repeated name keeps its last value. An empty list sends null event details instead of
        // an empty map.
        val map = trackingInfo.associateTo(HashMap()) { it.name to it.value }
        analyticsProvider.trackEvent(AnalyticsEvent(
            component = "supplier",
            screen = "stories",
            section = "page",
            element = "screen",
            action = "view",
            eventDetails = map.ifEmpty { null }
        ))
    }
}
