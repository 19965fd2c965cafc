/*
 * Records tap analytics events for the two cart feed buttons, buy now and delete. Each track
 * method copies the ad's analytics fields into a string map and sends one event through the
 * composite analytics provider. The screen name stored by setScreenName is used by every later
 * event. Only the buy now path also launches a searchAds call on the app coroutine scope.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import analytics.CompositeAnalytics
import app.ads.AdPostingApi
import app.analytics.ad.toAnalyticsOptFields
import app.analytics3.AnalyticsEvent
import app.scope.AppCoroutineScope
import classifieds.yalla.ads_presentation.model.AdModel
import feed.items.FeedCartAnalyticsDelegate
import kotlinx.coroutines.launch

class FeedCartAnalyticsDelegateImpl(
    private val analyticsProvider: CompositeAnalytics,
    private val adjustAnalytics: AdPostingApi,
    private val coroutineScope: AppCoroutineScope
) : FeedCartAnalyticsDelegate {

    /**
     * Shared by both track methods, so setScreenName has to run before tracking for events to
     * carry the right screen.
     */
    private var screenName = ""

    override fun setScreenName(screen: String) {
        screenName = screen
    }

    override fun trackAddToCartClick(ad: AdModel) {
        val additionalData = mutableMapOf<String, String>()
        val analyticsOptFields = ad.toAnalyticsOptFields()
        analyticsOptFields.apply {
            additionalData["is_identity"] = isIdentity.toString()
            // map is only used for its side effect: each tracking info's name and value go into
            // the map, and a later entry with the same name overwrites an earlier one.
            trackingInfos?.map { info ->
                info.apply { additionalData[name] = value }
            }
            responseType?.let { additionalData["response_id"] = it.toString() }
            // old_price is added only when both prices exist and price is strictly lower: price 80
            // and oldPrice 100 adds old_price 100, while 100 and 100 adds nothing.
            price?.takeIf { price ->
                oldPrice?.let { oldPrice ->
                    price < oldPrice
                } ?: false
            }?.let { additionalData["old_price"] = oldPrice.toString() }
            // is_identity and status are always set, so the map passed as eventDetails is never
            // empty.
            additionalData["status"] = "success"
        }

        val event = AnalyticsEvent(
            screen = screenName,
            component = "cart_feed",
            section = "buy_now",
            element = "button",
            action = "tap",
            optFields = analyticsOptFields,
            eventDetails = additionalData.takeIf { it.isNotEmpty() }
        )
        analyticsProvider.trackEvent2(event)
        // Runs without blocking: trackAddToCartClick returns once the event is sent and does not
        // wait for searchAds to finish.
        coroutineScope.launch {
            adjustAnalytics.searchAds(ad.id.toString(), ad.categoryId, ad.title, ad.price, ad.currency)
        }
    }

    override fun trackDeleteClick(ad: AdModel) {
        val additionalData = mutableMapOf<String, String>()
        val analyticsOptFields = ad.toAnalyticsOptFields()
        analyticsOptFields.apply {
            additionalData["is_identity"] = isIdentity.toString()
            trackingInfos?.map { info ->
                info.apply { additionalData[name] = value }
            }
            responseType?.let { additionalData["response_id"] = it.toString() }
            // The break makes this loop run at most once, so it acts as an if with the same
            // strictly-lower price check as trackAddToCartClick.
            while (price != null && oldPrice != null && price!! < oldPrice!!) {
                additionalData["old_price"] = oldPrice.toString()
                break
            }
            additionalData["status"] = "success"
        }

        val event = AnalyticsEvent(
            screen = screenName,
            component = "cart_feed",
            section = "delete",
            element = "button",
            action = "tap",
            optFields = analyticsOptFields,
            eventDetails = additionalData.takeIf { it.isNotEmpty() }
        )
        // Delete sends only the analytics event, with no searchAds call.
        analyticsProvider.trackEvent2(event)
    }
}
