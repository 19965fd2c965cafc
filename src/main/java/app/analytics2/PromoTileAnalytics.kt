/*
 * Reports a tap on one tile inside a group of promo labels. Event details start as a mutable copy
 * of the filter's query map. Feed, the parent group's ids and line layout, and the selected tile's
 * ids are then added, replacing any filter entries with the same names. The event's section comes
 * from the parent's kind rather than a constant.
 */
package app.analytics2

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoLabelModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoLabelsModel

class PromoTileAnalytics(private val analyticsProvider: CompositeAnalytics) {

    fun trackPromoTile(
        screen: String,
        action: String,
        feed: String?,
        filter: FilterModel,
        parent: FeedElementPromoLabelsModel,
        selectedValue: FeedElementPromoLabelModel
    ) {
        // toMutableMap works on a copy, so the filter's own query map is not modified by the puts
        // below.
        val fields = filter.toQueryMap().toMutableMap().apply {
            if (feed != null) {
                put("feed", feed)
            }
            // Order ids are optional and omitted when null, while element_id and tile_id are
            // always written.
            parent.orderId?.let {
                put("element_order_id", it.toInt().toString())
            }
            put("element_id", parent.id.toString())

            // a single line is reported as "line", otherwise the line count is prefixed
            val type = if (parent.lines != 1) "${parent.lines}" + "line" else "line"
            put("element_type", type)

            put("tile_id", selectedValue.id.toString())
            selectedValue.orderId?.let {
                put("tile_order_id", it.toInt().toString())
            }
        }

        val event = AnalyticsEvent(
            screen = screen,
            component = "custom_elements",
            section = parent.kind,
            element = "button",
            action = action,
            eventDetails = fields
        )
        analyticsProvider.trackEvent2(event)
    }

}
