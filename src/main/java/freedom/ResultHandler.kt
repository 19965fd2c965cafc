/*
 * Each public method sends one tap event through CompositeAnalytics by way of the private track.
 * track fixes screen, component, section and action and varies only the element.
 */
package freedom

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import javax.inject.Inject

/**
 * Freedom welcome sheet events (FreedomWelcomeBottomSheetDialog), sent under component freedom_welcome.
 */
class ResultHandler @Inject constructor(
    private val compositeAnalytics: CompositeAnalytics
) {
    /**
     * action_button and dismiss_button are the only values that tell the two taps apart.
     */
    fun trackActionClick() = track("action_button")

    fun trackDismiss() = track("dismiss_button")

    private fun track(element: String) {
        compositeAnalytics.trackEvent2(AnalyticsEvent(
            screen    = "freedom_welcome",
            component = "freedom_welcome",
            section   = "bottom_sheet",
            element   = element,
            action    = "tap"
        ))
    }
}
