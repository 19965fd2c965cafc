/*
 * Sends one fixed analytics event through CompositeAnalytics whenever trackFreeLimitTap is called.
 */
package classifieds.yalla.features.profile.my.payment_pending

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent

class PaymentPendingAnalytics(private val analyticsProvider: CompositeAnalytics) {

    fun trackFreeLimitTap() {
        analyticsProvider.trackEvent2(AnalyticsEvent("my_profile", "ppv", "free_limit", "button", "tap"))
    }
}
