package classifieds.yalla.feed_presentation.analytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent

/**
 * Subscription events. List actions are always reported under the "favorites" screen.
 */
internal class SubscriptionAnalytics(private val analyticsProvider: CompositeAnalytics) {

    /**
     * The same text, e.g. "new_ad: true", goes both in the label and under the "label" map key.
     */
    fun trackSubscriptionOpened(showNewAds: Boolean) {
        analyticsProvider.track(
            AnalyticsEvent(
                screen = "favorites",
                component = "subscription",
                element = "subscription_list",
                interaction = "subscription",
                type = "open",
                label = "new_ad: $showNewAds",
                map = mapOf("label" to "new_ad: $showNewAds")
            )
        )
    }

    /**
     * Sends no parameter map.
     */
    fun trackDeleteAllSubscriptions() {
        analyticsProvider.track(
            AnalyticsEvent(
                screen = "favorites",
                component = "subscription",
                element = "subscription_list",
                interaction = "button",
                type = "delete_all"
            )
        )
    }

    fun trackDeleteSubscription() {
        analyticsProvider.track(
            AnalyticsEvent(
                screen = "favorites",
                component = "subscription",
                element = "subscription_list",
                interaction = "button",
                type = "delete"
            )
        )
    }

    /**
     * The filter is sent unchanged, even when empty. The type is "subscription_save" or
     * "subscription_delete".
     */
    fun trackSubscriptionSaveOrDelete(
        screen: String,
        isSave: Boolean,
        filter: Map<String, String>
    ) {
        analyticsProvider.track(
            AnalyticsEvent(
                screen = screen,
                component = "subscription",
                element = "feed",
                interaction = "button",
                type = if (isSave) "subscription_save" else "subscription_delete",
                map = filter
            )
        )
    }
}
