/*
 * Builds supplier-bonus AnalyticsEvents and sends them through CompositeAnalytics.trackEvent2.
 * Splash events always use the fixed supplier_bonuses screen and the splash section. Error-window
 * events take the caller's screen and add bonuses_type=supplier to the details.
 */
package analytics

import app.analytics3.AnalyticsEvent

/**
 * Supplier bonuses events, sent like BuyerBonusesAnalytics under component supplier_bonuses.
 */
class BonusAnalytics(
    private val compositeAnalyticsProvider: CompositeAnalytics
) {
    /**
     * The splash window is the only splash event sent with action view; the continue and dismiss
     * buttons take the default tap.
     */
    fun trackScreen() = trackSplash("window", "view")

    fun trackContinue() = trackSplash("continue_button")

    fun trackDismiss() = trackSplash("dismiss_button")

    fun trackView(screen: String, element: String, action: String) {
        trackErrorWindow(screen, element, action)
    }

    fun trackClick(screen: String, element: String) {
        // Sends the same error-window event as trackView, with the action fixed to tap.
        trackErrorWindow(screen, element, "tap")
    }

    private fun trackSplash(element: String, action: String = "tap") {
        compositeAnalyticsProvider.trackEvent2(AnalyticsEvent(
            screen                = "supplier_bonuses",
            component             = "supplier_bonuses",
            section               = "splash",
            element               = element,
            action                = action
        ))
    }

    private fun trackErrorWindow(screen: String, element: String, action: String) {
        compositeAnalyticsProvider.trackEvent2(AnalyticsEvent(
            screen                = screen,
            component             = "supplier_bonuses",
            section               = "error_window",
            element               = element,
            action                = action,
            eventDetails          = mapOf("bonuses_type" to "supplier")
        ))
    }
}
