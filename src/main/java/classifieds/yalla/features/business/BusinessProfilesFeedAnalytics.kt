/*
 * Builds fixed analytics events for taps and views on the business and pro-account feed, sends
 * each through CompositeAnalytics.trackEvent2, and returns the same event to the caller. The three
 * tap trackers run on the caller's thread. trackViewBusinessProfile switches to the io dispatcher
 * and returns the event as the result of withContext.
 */
package classifieds.yalla.features.business

import analytics.CompositeAnalytics
import dispatchers.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import kotlinx.coroutines.withContext

class BusinessProfilesFeedAnalytics(
    private val analyticsProvider: CompositeAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers,
) {
    /**
     * A null screen falls back to "pro_account". Of these events, only this one carries a flow_id
     * detail.
     */
    fun trackProBannerTap(screen: String? = null): AnalyticsEvent {
        val event = AnalyticsEvent(
            screen = screen ?: "pro_account",
            component = "pro_account",
            section = "banner",
            element = "button",
            action = "tap",
            eventDetails = mapOf("flow_id" to "300094")
        )

        analyticsProvider.trackEvent2(event)

        return event
    }

    fun trackLoyaltyHeaderTap(): AnalyticsEvent {
        val event = AnalyticsEvent(
            screen = "lalafo_business",
            component = "loyalty_system",
            section = "header",
            element = "banner",
            action = "tap"
        )

        analyticsProvider.trackEvent2(event)

        return event
    }

    fun trackProListingTap(): AnalyticsEvent {
        val event = AnalyticsEvent(
            screen = "pro_account_listing",
            component = "pro_account",
            section = "feed",
            element = "profile",
            action = "tap",
        )

        analyticsProvider.trackEvent2(event)

        return event
    }

    /**
     * Has the same fields as trackProListingTap except that the action is "view".
     */
    suspend fun trackViewBusinessProfile() = withContext(coroutineDispatchers.io) {
        val event = AnalyticsEvent(
            screen = "pro_account_listing",
            component = "pro_account",
            section = "feed",
            element = "profile",
            action = "view",
        )

        analyticsProvider.trackEvent2(event)

        event
    }
}
