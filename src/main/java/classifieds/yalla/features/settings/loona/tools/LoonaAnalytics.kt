/*
 * Sends this screen's events through CompositeAnalytics. Mode taps carry the chosen setting value
 * in eventDetails, and feedback-banner taps carry no details.
 */
package classifieds.yalla.features.settings.loona.tools

import analytics.CompositeAnalytics
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import app.analytics3.AnalyticsEvent

class LoonaAnalytics(
    private val compositeAnalyticsProvider: CompositeAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    /**
     * Runs on the caller's thread, unlike trackLoonaContact.
     */
    fun trackModeSelected(mode: String) {
        compositeAnalyticsProvider.trackEvent(
            AnalyticsEvent(
                "loona",
                "settings",
                "loona",
                "field",
                "tap",
                eventDetails = mapOf(
                    "mode" to mode
                )
            )
        )
    }

    suspend fun trackLoonaContact() {
        // Moves the call onto the io dispatcher and suspends the caller until trackEvent returns.
        withContext(coroutineDispatchers.io) {
            compositeAnalyticsProvider.trackEvent(
                AnalyticsEvent(
                    "loona",
                    "settings",
                    "banner",
                    "feedback",
                    "tap"
                )
            )
        }
    }
}
