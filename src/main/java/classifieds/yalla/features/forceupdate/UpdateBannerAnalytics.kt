/*
 * Sends update-banner analytics events through CompositeAnalytics.trackEvent2, each fixed to
 * screen "home", component "banner" and section "updates_banner". Callers vary only the element,
 * the action and, for view events, a details map.
 */
package classifieds.yalla.features.forceupdate

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent

class UpdateBannerAnalytics(private val analyticsProvider: CompositeAnalytics) {

    /**
     * ForceUpdateViewModel calls this with element "home" and the actions "remind_later" or
     * "update".
     */
    fun trackBannerAction(element: String, action: String) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = "home",
                component = "banner",
                section = "updates_banner",
                element = element,
                action = action
            )
        )
    }

    /**
     * The element is fixed to "footer_banner". deprecated is sent as the string "true" or "false",
     * and the estimation text is passed through unchanged.
     */
    fun trackFooterWoView(deprecated: Boolean, estimation: String) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = "home",
                component = "banner",
                section = "updates_banner",
                element = "footer_banner",
                action = "wo_view",
                eventDetails = mapOf(
                    "deprecated" to deprecated.toString(),
                    "estimation" to estimation
                )
            )
        )
    }

    /**
     * Carries no details map, unlike the view events.
     */
    fun trackFooterSucceeded() {
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = "home",
                component = "banner",
                section = "updates_banner",
                element = "footer_banner",
                action = "succeed"
            )
        )
    }

    /**
     * Sends the same details map as trackFooterWoView, but the caller names the element and the
     * action is always "view".
     */
    fun trackElementView(element: String, deprecated: Boolean, estimation: String) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = "home",
                component = "banner",
                section = "updates_banner",
                element = element,
                action = "view",
                eventDetails = mapOf(
                    "deprecated" to deprecated.toString(),
                    "estimation" to estimation
                )
            )
        )
    }
}
