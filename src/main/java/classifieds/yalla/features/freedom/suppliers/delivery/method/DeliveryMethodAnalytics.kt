/*
 * Reports taps on the delivery method screen to the composite analytics provider. Every event
 * shares the screen delivery_method, the component supplier and the action tap, and differs only
 * in section, element and optional details.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import classifieds.yalla.data.model.AnalyticsTrackingInfo

class DeliveryMethodAnalytics(private val analyticsProvider: CompositeAnalytics) {

    fun trackClose() {
        analyticsProvider.trackEvent(AnalyticsEvent(
                screen = "delivery_method",
                component = "supplier",
                section = "close",
                element = "button",
                action = "tap"
        ))
    }

    /**
     * Sends the chosen method's tracking pairs as event details keyed by name, and a repeated name
     * keeps its last value. An empty list sends null details rather than an empty map.
     */
    fun trackMethodSelected(trackingInfo: List<AnalyticsTrackingInfo>) {
        analyticsProvider.trackEvent(AnalyticsEvent(
                screen = "delivery_method",
                component = "supplier",
                section = "method",
                element = "button",
                action = "tap",
                eventDetails = trackingInfo.associateTo(HashMap()) { it.name to it.value }.ifEmpty { null }
        ))
    }

    /**
     * The tapped url goes into the details under the key url.
     */
    fun trackLinkClick(url: String) {
        analyticsProvider.trackEvent(AnalyticsEvent(
                screen = "delivery_method",
                component = "supplier",
                section = "button",
                element = "link",
                action = "tap",
                eventDetails = hashMapOf(
                        "url" to url
                ).ifEmpty { null }
        ))
    }

}
