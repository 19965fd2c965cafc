/*
 * Builds promo-code tap events, sends each one to the composite analytics through trackEvent2, and
 * returns the event.
 */
package promocode

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent

class PromoCodeAnalytics(private val analytics: CompositeAnalytics) {
    /**
     * The arguments are positional, so their order must match AnalyticsEvent's parameters; a null
     * section is reported as menu.
     */
    fun trackPromoCodeScreen(screen: String, section: String? = null) = AnalyticsEvent(
        screen,
        "promo_code",
        section ?: "menu",
        "button",
        "tap"
    ).also(analytics::trackEvent2)

    /**
     * A null label is reported as success.
     */
    fun trackAddCode(label: String? = null) = AnalyticsEvent(
        component = "promo_code",
        screen = "promo_code",
        section = "add_code",
        element = "button",
        action = "tap",
        label = label ?: "success"
    ).also(analytics::trackEvent2)
}
