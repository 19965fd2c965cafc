/*
 * Sends app-level analytics through the composite tracker, either as screen views or as events
 * built by the private track helper; as the RatingTracker it forwards each rating to trackRateUs.
 */
package classifieds.yalla.features.tracking.analytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import dispatchers.CoroutineDispatchers
import tracking.RatingTracker

/** Screen views and app-wide events that belong to no single feature. */
class CommonAnalytics(
    private val tracker: CompositeAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) : RatingTracker {

    /**
     * Copies screen into component and section too, so these events differ only by screen,
     * element, action and label.
     */
    private fun track(screen: String, element: String, action: String, label: String? = null) {
        tracker.trackEvent(
            AnalyticsEvent(screen = screen, component = screen, section = screen, element = element, action = action, label = label)
        )
    }

    fun trackAppOpen() = track("app", "app", "open")

    fun trackSplashScreen() = tracker.trackScreen("splash")

    fun trackScreenView() = tracker.trackScreen("filter")

    fun trackSupportScreen() = tracker.trackScreen("support")

    fun trackPaymentScreen() = tracker.trackScreen("payment")

    fun trackRateUsScreen() = tracker.trackScreen("rate_us")

    fun trackMapScreen(source: String) = track("map", "screen", "view", source)

    fun trackPostingSuccess() = track("posting", "posting_success", "view")

    /**
     * The rating goes in as the action and the source as the label, e.g. trackRateUs("menu", "5")
     * gives screen rate_us, action 5, label menu.
     */
    fun trackRateUs(source: String, rating: String) = track("rate_us", "rating", rating, source)

    override fun track(screen: String, rating: String) = trackRateUs(screen, rating)

    fun trackFeedback(screen: String, action: String) = track(screen, "feedback", action)

    fun onLocationClick(source: String) = track(source, "location", "tap")

    fun onAttach() = tracker.trackScreen("categories")
}
