/*
 * Records subscription actions through the composite analytics provider, one event per method with
 * fixed component and element names. Three methods always report the "favorites" screen. Only the
 * save-or-delete method takes the screen and a filter map from the caller. None of the methods
 * suspend, so each runs on whatever thread calls it.
 */
package classifieds.yalla.feed_presentation.analytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent

class SubscriptionAnalytics(private val analyticsProvider: CompositeAnalytics) {

    /**
     * showNewAds appears twice, as the event label and as a "label" entry in the details. For
     * example, true yields "new_ad: true" in both places.
     */
    fun trackSubscriptionOpened(showNewAds: Boolean) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "favorites",
                component = "subscription",
                element = "subscription_list",
                section = "subscription",
                action = "open",
                label = "new_ad: $showNewAds",
                eventDetails = mapOf("label" to "new_ad: $showNewAds")
            )
        )
    }

    /**
     * No label or eventDetails are passed here. This event differs from the single-delete event
     * only by action "delete_all".
     */
    fun trackDeleteAllSubscriptions() {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "favorites",
                component = "subscription",
                element = "subscription_list",
                section = "button",
                action = "delete_all"
            )
        )
    }

    fun trackDeleteSubscription() {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "favorites",
                component = "subscription",
                element = "subscription_list",
                section = "button",
                action = "delete"
            )
        )
    }

    /**
     * isSave alone picks the action: true sends "subscription_save", false sends
     * "subscription_delete". The filter map is passed through as is, with no copy and no empty
     * check.
     */
    fun trackSubscriptionSaveOrDelete(
        screen: String,
        isSave: Boolean,
        filter: Map<String, String>
    ) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = screen,
                component = "subscription",
                element = "feed",
                section = "button",
                action = if (isSave) "subscription_save" else "subscription_delete",
                eventDetails = filter
            )
        )
    }
}
