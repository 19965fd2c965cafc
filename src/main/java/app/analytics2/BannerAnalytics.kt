/*
 * Sends one banner button-click event through the composite analytics provider. Each nullable
 * argument becomes a string entry under a fixed key only when it is present. The entries are
 * wrapped in an AnalyticsEvent whose component, section and element are constant.
 */
package app.analytics2

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent

class BannerAnalytics(
    private val analyticsProvider: CompositeAnalytics
) {

    fun trackButtonClick(
        screen: String,
        action: String,
        categoryIds: Long?,
        leafCategoryId: Long?,
        offerId: Int?,
        promoElementId: Long?,
        promoElementOrderId: Long?,
        feed: String?
    ) {
        // A null argument leaves its key out entirely. Note the key mapping: leafCategoryId is
        // sent as element_id, offerId as element_order_id, promoElementId as tile_id and
        // promoElementOrderId as tile_order_id.
        val fields = HashMap<String, String>().apply {
            if (categoryIds != null) put("category_id", categoryIds.toString())
            if (leafCategoryId != null) put("element_id", leafCategoryId.toString())
            if (offerId != null) put("element_order_id", offerId.toString())
            if (promoElementId != null) put("tile_id", promoElementId.toString())
            if (promoElementOrderId != null) put("tile_order_id", promoElementOrderId.toString())
            if (feed != null) put("feed", feed)
        }
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = screen,
                component = "custom_elements",
                section = "banner",
                element = "button",
                action = action,
                eventDetails = fields
            )
        )
    }

}
