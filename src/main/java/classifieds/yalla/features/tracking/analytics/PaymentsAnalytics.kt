/*
 * Sends payment feedback, sell_faster taps and complex purchase events through the composite
 * tracker; both sellFaster overloads, one of them implementing SellFasterApi, record the same
 * button tap and differ only in which optional entries go into eventDetails.
 */
package classifieds.yalla.features.tracking.analytics

import analytics.CompositeAnalytics
import app.ads.SellFasterApi
import app.analytics3.AnalyticsEvent
import classifieds.yalla.data.model.AnalyticsOptFields
import dispatchers.CoroutineDispatchers

/** Analytics events of the paid services flows. */
class PaymentsAnalytics(
    private val tracker: CompositeAnalytics,
    private val adjustAnalytics: AdjustAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) : SellFasterApi {

    /**
     * When uuid is given it becomes the only eventDetails entry; with no uuid, eventDetails is
     * null rather than an empty map.
     */
    fun trackPaymentFeedback(uuid: String? = null, value: String, comment: String? = null) {
        tracker.trackEvent(
            AnalyticsEvent(
                screen = "payment", component = "feedback", section = "feedback", element = "button", action = value,
                label = comment,
                eventDetails = uuid?.let { mapOf("uuid" to it) }
            )
        )
    }

    fun sellFaster(
        screen: String,
        section: String,
        source: String?,
        businessPackageId: Long?,
        optFields: AnalyticsOptFields?,
        featureIds: List<*>
    ) {
        // Null inputs are left out, so details may be empty but never null; e.g. source "feed",
        // package 7 and features [3, 9] give source=feed, bp_type=7, active_features=3,9.
        val details = HashMap<String, String>()
        source?.let { details["source"] = it }
        businessPackageId?.let { details["bp_type"] = it.toString() }
        if (featureIds.isNotEmpty()) details["active_features"] = featureIds.joinToString(",")
        tracker.trackEvent(
            AnalyticsEvent(
                screen = screen, component = "sell_faster", section = section, element = "button", action = "tap",
                optFields = optFields, eventDetails = details
            )
        )
    }

    override fun sellFaster(
        screen: String,
        section: String,
        action: String?,
        businessId: Long?,
        optFields: AnalyticsOptFields?,
        fromScreen: String?
    ) {
        // Same event as the other overload, but action is stored under the source key and
        // fromScreen under from_screen, with no active_features entry.
        val details = HashMap<String, String>()
        action?.let { details["source"] = it }
        businessId?.let { details["bp_type"] = it.toString() }
        fromScreen?.let { details["from_screen"] = it }
        tracker.trackEvent(
            AnalyticsEvent(
                screen = screen, component = "sell_faster", section = section, element = "button", action = "tap",
                optFields = optFields, eventDetails = details
            )
        )
    }

    fun trackScreenView() {
        tracker.trackScreen("complex_purchase_select_ads")
    }

    /**
     * The selected count arrives as a string and is passed through as the label.
     */
    fun trackAdsSelected(count: String) {
        tracker.trackEvent(
            AnalyticsEvent(
                screen = "complex_purchase", component = "select_ads", section = "select_ads", element = "button",
                action = "tap", label = count
            )
        )
    }
}
