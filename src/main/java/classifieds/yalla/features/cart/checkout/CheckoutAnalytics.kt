/*
 * Sends cart checkout events to a CompositeAnalytics provider and to Adjust. Each suspend method
 * switches to the IO dispatcher and suspends the caller until tracking returns. checkoutError logs
 * a payment popup view with a reason. makeAnOrder logs a send-offer event, then an Adjust
 * initiate-checkout event, and it logs a purchase only when the order succeeded.
 */
package classifieds.yalla.features.cart.checkout

import analytics.CompositeAnalytics
import classifieds.yalla.features.cart.models.AdjustDataForCartEvent
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics
import dispatchers.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import kotlinx.coroutines.withContext

class CheckoutAnalytics(private val analyticsProvider: CompositeAnalytics,
                        private val adjustAnalytics: AdjustAnalytics,
                        private val coroutineDispatchers: CoroutineDispatchers) {

    companion object {}

    /**
     * Logs a payment popup view, with the given reason as the only detail.
     */
    suspend fun checkoutError(reason: String) {
        withContext(coroutineDispatchers.io()) {
            analyticsProvider.trackEvent2(
                    event = AnalyticsEvent(
                            screen = "payment",
                            component = "fondy",
                            section = "popup",
                            element = "popup",
                            action = "view",
                            eventDetails = mapOf("reason" to reason)
                    )
            )
        }
    }

    suspend fun makeAnOrder(event: AdjustDataForCartEvent,
                            error: String = "",
                            categoryIdWithCount: String? = null) {
        withContext(coroutineDispatchers.io()) {
            // An empty error means success; for example, error "" gives status "success" and error
            // "timeout" gives status "timeout".
            val extra = mutableMapOf(
                    "response_id" to "2",
                    "status" to error.ifEmpty { "success" },
                    "number_of_items" to event.totalNumber.toString()
            ).apply {
                // Adds send_offer_category only when a value was passed; null leaves the key out.
                categoryIdWithCount?.also {
                    put("send_offer_category", categoryIdWithCount)
                }
            }

            analyticsProvider.trackEvent2(
                    event = AnalyticsEvent(
                            screen = "cart",
                            component = "contact",
                            section = "buy_now",
                            element = "button",
                            action = "send_offer",
                            eventDetails = extra
                    )
            )
            // isFree is true only when error is empty.
            adjustAnalytics.trackInitiateCheckoutFree(
                    advertisementId = event.contentIds,
                    categoryId = event.category,
                    advertisementName = event.name,
                    advertisementPrice = event.totalPrice,
                    currencyCode = event.currency,
                    isFree = error.isEmpty()
            )
            // The purchase is tracked only when a total price exists and no error was passed.
            if (event.totalPrice != null && error.isEmpty()) {
                adjustAnalytics.trackPurchaseFree(
                        cartId = event.contentIds,
                        cartCategory = event.category,
                        cartName = event.name
                )
            }
        }
    }

}
