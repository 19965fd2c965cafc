package classifieds.yalla.features.freedom.suppliers.delivery.method

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import classifieds.yalla.data.model.AnalyticsTrackingInfo

/**
 * Every event here shares page "delivery_method" and row "supplier". Only the element fields and
 * the extra data differ.
 */
class DeliveryMethodAnalytics(private val analyticsProvider: CompositeAnalytics) {

    fun trackClose() {
        analyticsProvider.trackEvent(AnalyticsEvent(
                page = "delivery_method",
                row = "supplier",
                elementName = "close",
                elementType = "button",
                action = "tap"
        ))
    }

    /**
     * If two tracking entries have the same name, the later value wins in the map. An empty list
     * sends null, not an empty map.
     */
    fun trackMethodSelected(trackingInfo: List<AnalyticsTrackingInfo>) {
        analyticsProvider.trackEvent(AnalyticsEvent(
                page = "delivery_method",
                row = "supplier",
                elementName = "method",
                elementType = "button",
                action = "tap",
                additionalData = trackingInfo.associateTo(HashMap()) { it.name to it.value }.ifEmpty { null }
        ))
    }

    /**
     * The tapped url is sent as the only extra field.
     */
    fun trackLinkClick(url: String) {
        analyticsProvider.trackEvent(AnalyticsEvent(
                page = "delivery_method",
                row = "supplier",
                elementName = "button",
                elementType = "link",
                action = "tap",
                additionalData = hashMapOf(
                        "url" to url
                ).ifEmpty { null }
        ))
    }

}
