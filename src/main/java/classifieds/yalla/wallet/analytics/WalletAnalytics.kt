/*
 * Builds wallet analytics events and sends them through the composite analytics provider. Most
 * methods collect string parameters into a HashMap, add optional keys only for non-null arguments,
 * wrap them in an AnalyticsEvent with fixed category and section strings, and call trackEvent2.
 * The suspend methods do this work on Dispatchers.IO, so they must be called from a coroutine,
 * while the plain methods track on the caller's thread. Only the replenish click also hands the
 * price to the second dependency, after its event is sent.
 */
package classifieds.yalla.wallet.analytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import classifieds.yalla.wallet.model.WalletPriceModel
import data.storage.factory.toAmount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.bbcode.AsyncFormatter

/**
 * Keeps no mutable state, so each method's output depends only on its arguments and the two
 * injected collaborators.
 */
class WalletAnalytics(
    private val analyticsProvider: CompositeAnalytics,
    private val adjustAnalytics: AsyncFormatter,
) {

    /**
     * Reports an event on the "wallet"/"activate" path with the element and action the caller
     * chooses. A null autoReplenish leaves the key out instead of reporting "off". For example,
     * autoReplenish=false, flowId=7 and bpType=null give {flow_id=7, auto_replenish=off}.
     */
    fun trackActivation(
        element: String,
        action: String,
        autoReplenish: Boolean?,
        flowId: Int,
        bpType: Long?,
    ) {
        val params = HashMap<String, String>().apply {
            put("flow_id", flowId.toString())
            autoReplenish?.let {
                put("auto_replenish", if (autoReplenish) "on" else "off")
            }

            bpType?.let {
                bpType.let { put("bp_type", "$it") }
            }
        }
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                "wallet",
                "wallet",
                "activate",
                element,
                action,
                eventDetails = params
            )
        )
    }

    /**
     * Unlike the other wallet events, this one uses the category "auto_replenishment" and takes
     * its section from the caller. sum, currency and paymentMethod are each added only when
     * non-null, so a partly filled settings form still sends an event with whatever is known.
     */
    suspend fun autoRefillSettings(
        section: String,
        action: String,
        enabled: Boolean,
        flowId: Int,
        bpType: Long?,
        sum: Long?,
        currency: String?,
        paymentMethod: Long?,
    ) = withContext(Dispatchers.IO) {

        val params = HashMap<String, String>().apply {
            put("flow_id", flowId.toString())
            // The save section does not report the auto-replenish state
            if (section != "save") put(
                "auto_replenish",
                if (enabled) "on" else "off"
            )

            bpType?.let { put("bp_type", "$it") }
            sum?.let { put("sum", "$it") }
            currency?.let { put("currency", it) }
            paymentMethod?.let { put("payment_method", "$it") }

        }

        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                "auto_replenishment",
                "wallet",
                section,
                "button",
                action,
                eventDetails = params
            )
        )
    }

    /**
     * A generic button event whose component, section and action all come from the caller; it
     * attaches only flow_id and, when present, bp_type.
     */
    fun trackButtonClick(
        component: String,
        section: String,
        action: String,
        flowId: Int,
        bpType: Long?,
    ) {
        val params = HashMap<String, String>().apply {
            put("flow_id", flowId.toString())
            bpType?.let { put("bp_type", "$it") }
        }
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                "wallet",
                component,
                section,
                "button",
                action,
                eventDetails = params
            )
        )
    }

    /**
     * Sends a fixed onboarding event with no details map; only the action varies between calls.
     */
    suspend fun autoRefillWeeklyInfo(action: String) = withContext(Dispatchers.IO) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                "wallet",
                "auto_replenishment",
                "settings",
                "onboarding",
                action
            )
        )
    }

    /**
     * Every parameter has a default, so a bare call sends a "my_profile" event with an empty
     * details map. isBusiness switches the category to "my_profile_bp".
     */
    fun trackMyProfileMenu(flowId: Int? = null, isBusiness: Boolean = false, bpType: Long? = null) {
        val params = HashMap<String, String>().apply {
            flowId?.let { put("flow_id", flowId.toString()) }
            bpType?.let { bpType.let { put("bp_type", "$it") } }

        }
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                if (isBusiness) "my_profile_bp" else "my_profile",
                "wallet",
                "menu",
                "button",
                "tap",
                eventDetails = params
            )
        )
    }

    /**
     * The price is reported twice: as the sum, currency and label parameters and as the event's
     * own label. The optional values limit, defaultSum, validationReason and recommendedDuration
     * are added only when non-null, and recommendedDuration goes out under the key recom_duration.
     */
    suspend fun replenishButtonClick(
        component: String,
        walletPrice: WalletPriceModel,
        stepId: String,
        flowId: Int,
        isBusiness: Boolean,
        bpType: Long?,
        limit: String? = null,
        defaultSum: Long? = null,
        action: String = "tap",
        element: String = "button",
        validationReason: String? = null,
        recommendedDuration: Int? = null,
    ) = withContext(Dispatchers.IO) {
        val params = HashMap<String, String>().apply {
            put("sum", walletPrice.price.toString())
            put("currency", walletPrice.currency.name)
            put("label", walletPrice.formattedPriceWithCurrency)
            put("step", stepId)
            put("flow_id", flowId.toString())
            bpType?.let { put("bp_type", "$it") }
            limit?.let { put("limit", limit) }
            recommendedDuration?.let {
                put(
                    "recom_duration",
                    "$recommendedDuration"
                )
            }
            defaultSum?.let { put("default_sum", "$defaultSum") }
            validationReason?.let { put("validation_reason", "$validationReason") }
        }

        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                if (isBusiness) "wallet_bp" else "wallet",
                component,
                "price",
                element,
                action,
                label = walletPrice.formattedPriceWithCurrency,
                eventDetails = params
            )
        )

        // After the main event is tracked, the converted amount and the currency name are passed
        // to the second dependency's format. No other method in this class calls it.
        adjustAnalytics.format(
            walletPrice.toAmount(),
            walletPrice.currency.name
        )

    }

    /**
     * How the component is chosen: component=null with duration=14 reports "wallet_recommended",
     * and component=null with duration=null reports "wallet_after_ppv". An explicit component
     * always wins. The duration is also sent as recom_duration.
     */
    suspend fun replenishButtonView(
        flowId: Int,
        isBusiness: Boolean,
        bpType: Long?,
        limit: String?,
        duration: Int?,
        component: String? = null
    ) = withContext(Dispatchers.IO) {
        val params = HashMap<String, String>().apply {
            put("flow_id", flowId.toString())
            limit?.let { put("limit", limit) }
            bpType?.let { put("bp_type", "$it") }
            duration?.let { put("recom_duration", "$it") }
        }

        // Without an explicit component, a recommended duration decides which one is reported
        val finalComponent = component ?: duration?.let { "wallet_recommended" }
        ?: "wallet_after_ppv"

        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                if (isBusiness) "wallet_bp" else "wallet",
                finalComponent,
                "price",
                "button",
                "view",
                eventDetails = params
            )
        )
    }

    /**
     * Records a screen view rather than an event, on the IO dispatcher.
     */
    suspend fun trackWalletScreen() = withContext(Dispatchers.IO) {
        analyticsProvider.trackScreen("wallet")
    }
}
