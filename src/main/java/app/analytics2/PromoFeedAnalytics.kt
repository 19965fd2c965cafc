/*
 * Sends promo-feed analytics events through the composite provider. Each method builds an
 * insertion-ordered map of event details from its optional inputs and wraps it in an
 * AnalyticsEvent with a fixed component and section. trackPromoElement also copies selected values
 * out of AnalyticsOptFields and passes that object along as optFields. Because later puts replace
 * earlier ones under the same key, the order of the steps decides which value wins when keys
 * collide.
 */
package app.analytics2

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.filter_presentation.model.FilterModel

import java.util.LinkedHashMap

class PromoFeedAnalytics(private val compositeAnalyticsProvider: CompositeAnalytics) {

    fun trackPromoElement(
        screen: String,
        action: String,
        element: String,
        feed: String?,
        filter: FilterModel?,
        promoLabelId: Long?,
        analyticsFields: AnalyticsOptFields?
    ) {
        // Opt fields go in first, then the filter's query map, then feed and promo_element_id. A
        // filter entry with the same name as an opt field therefore replaces it, and the feed
        // argument replaces a filter entry named feed.
        val fields = LinkedHashMap<String, String>().apply {
            if (analyticsFields != null) {
                if (analyticsFields.event24h != null) {
                    put("event24h", analyticsFields.event24h.toString())
                }

                // Each tracking info becomes one entry keyed by its name; if two infos share a
                // name, the last one wins.
                analyticsFields.trackingInfos?.forEach { put(it.name, it.value) }

                // is_identity is written whenever analyticsFields is present, unlike the other opt
                // fields, which depend on their own values.
                put("is_identity", analyticsFields.isIdentity.toString())

                // old_price is reported only when both prices are known and the current price is
                // lower. For example, price 80 with oldPrice 100 puts "100", while 100 with 100
                // puts nothing.
                if (analyticsFields.price != null && analyticsFields.oldPrice != null) {
                    if (analyticsFields.price!! < analyticsFields.oldPrice!!) {
                        put("old_price", analyticsFields.oldPrice.toString())
                    }
                }

                analyticsFields.responseRate?.let { put("response_rate", it) }
                analyticsFields.responseTime?.let { put("response_time", it) }


            }

            if (filter != null) {
                putAll(filter.toQueryMap())
            }

            if (feed != null) {
                put("feed", feed)
            }
            // Here the promo label id goes under promo_element_id, whereas trackPromoFeed sends
            // the same argument as element_id.
            if (promoLabelId != null) {
                put("promo_element_id", promoLabelId.toString())
            }
        }

        val event = AnalyticsEvent(
            screen = screen,
            component = "custom_elements",
            section = "promo_feed",
            element = element,
            action = action,
            optFields = analyticsFields,
            eventDetails = fields
        )
        compositeAnalyticsProvider.trackEvent2(event)
    }

    fun trackPromoFeed(
        screen: String,
        action: String,
        element: String,
        feed: String?,
        filter: FilterModel?,
        promoLabelId: Long?,
        promoLabelOrderId: Int?
    ) {
        // Unlike trackPromoElement, feed is put before the filter's query map, so a feed key
        // coming from the filter replaces the feed argument here.
        val fields = LinkedHashMap<String, String>().apply {
            if (feed != null) {
                put("feed", feed)
            }
            if (filter != null) {
                putAll(filter.toQueryMap())
            }
            if (promoLabelId != null) {
                put("element_id", promoLabelId.toString())
            }
            if (promoLabelOrderId != null) {
                put("element_order_id", promoLabelOrderId.toString())
            }
        }
        val event = AnalyticsEvent(
            screen = screen,
            component = "custom_elements",
            section = "promo_feed",
            element = element,
            action = action,
            eventDetails = fields
        )
        compositeAnalyticsProvider.trackEvent2(event)
    }
}
