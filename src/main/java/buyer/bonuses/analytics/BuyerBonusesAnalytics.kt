/*
 * Sends buyer-bonuses analytics events through the composite analytics provider, with one method
 * for each UI section: splash, success window and error window. Each method builds an
 * AnalyticsEvent whose component is fixed to "buyer_bonuses" and whose section is fixed by the
 * method. The caller's screen and element are passed through, and the action defaults to "tap". No
 * state is kept between calls.
 */
package buyer.bonuses.analytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent

class BuyerBonusesAnalytics (
    private val compositeAnalyticsProvider: CompositeAnalytics
) {
    fun trackSplash(screen: String, element: String, action: String = "tap") {
        compositeAnalyticsProvider.trackEvent2(AnalyticsEvent(
            screen                = screen,
            component             = "buyer_bonuses",
            section               = "splash",
            element               = element,
            action                = action
        ))
    }

    fun trackSuccessWindow (screen: String, element: String, action: String = "tap") {
        compositeAnalyticsProvider.trackEvent2(AnalyticsEvent(
            screen                = screen,
            component             = "buyer_bonuses",
            section               = "success_window",
            element               = element,
            action                = action
        ))
    }

    /**
     * Only this event adds eventDetails, marking bonuses_type as "buyer". The splash and
     * success-window events send no details.
     */
    fun trackErrorWindow(screen: String, element: String, action: String = "tap") {
        compositeAnalyticsProvider.trackEvent2(AnalyticsEvent(
            screen                = screen,
            component             = "buyer_bonuses",
            section               = "error_window",
            element               = element,
            action                = action,
            eventDetails          = mapOf("bonuses_type" to "buyer")
        ))
    }
}
