/*
 * Reports a tap on a donation amount to the composite analytics provider as one event labelled
 * with the formatted price, with sum, currency name, step id and flow id attached as string
 * details.
 */
package classifieds.yalla.features.donate

import analytics.CompositeAnalytics
import classifieds.yalla.wallet.domain.model.WalletPrice
import dispatchers.CoroutineDispatchers
import app.analytics3.AnalyticsEvent

class DonateAnalytics(
    private val analyticsProvider: CompositeAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    fun trackPayment(walletPrice: WalletPrice, stepId: String, flowId: Int) {
        // The sum detail is the raw price's toString(), while the event label carries the readable
        // form with its currency.
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                "home",
                "price",
                "donate",
                "button",
                "tap",
                walletPrice.formattedPriceWithCurrency,
                eventDetails = hashMapOf(
                    "sum" to walletPrice.price.toString(),
                    "currency" to walletPrice.walletCurrency.name,
                    "step" to stepId,
                    "flow_id" to flowId.toString()
                )
            )
        )
    }
}
