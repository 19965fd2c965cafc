package app.cart

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent

/**
 * trackScreen reports the screen view; every other action sends one tap event on the same screen
 * and feed, differing only in the element name.
 */
class CartFeedTracker(private val analyticsProvider: CompositeAnalytics) : CartFeedActions {

    override fun trackScreen(screenName: String) {
        analyticsProvider.trackScreen(screenName)
    }

    override fun trackUtpShown() {
        analyticsProvider.trackEvent2(
            AnalyticsEvent("utp_screen", "cart_feed", "view_cart", "button", "tap")
        )
    }

    override fun trackUtpClosed() {
        analyticsProvider.trackEvent2(
            AnalyticsEvent("utp_screen", "cart_feed", "close", "button", "tap")
        )
    }

    override fun trackUtpStart() {
        analyticsProvider.trackEvent2(
            AnalyticsEvent("utp_screen", "cart_feed", "search_ad", "button", "tap")
        )
    }

}
