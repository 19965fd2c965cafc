/*
 * Builds wallet, auto-replenishment and profile-menu analytics events and passes each one to the
 * injected AnalyticsProvider. One method also forwards a price and a currency name to
 * AdjustAnalytics.format. Each method fills an AnalyticsEvent from fixed strings in the companion
 * plus the caller's arguments, and adds optional details to a string map only when the matching
 * argument is non-null. The suspend methods switch to the io dispatcher with withContext before
 * tracking, while the plain methods track on the caller's thread. The class holds no mutable
 * state, so its methods can be called in any order.
 */
package classifieds.yalla.features.tracking.analytics

import dispatchers.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import analytics.AnalyticsProvider
import classifieds.yalla.features.wallet.entity.Price
import kotlinx.coroutines.withContext

class WalletAnalytics(
    private val analyticsProvider: AnalyticsProvider,
    private val adjustAnalytics: AdjustAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Sends an event under the wallet screen and component with the activate section. flow_id is
     * always set, and auto_replenish ("on"/"off") and bp_type are added only when given. For
     * example, flowId=7, autoReplenish=true and bpType=null yield {flow_id="7",
     * auto_replenish="on"}.
     */
    fun trackActivate(element: String, action: String, autoReplenish: Boolean?, flowId: Int, bpType: Long?) {
        val params = hashMapOf(
            FLOW_ID_PARAM to flowId.toString()
        )
        autoReplenish?.let { params[AUTO_REPLENISH_PARAM] = if (it) ON_VALUE else OFF_VALUE }
        bpType?.let { params[BP_TYPE_PARAM] = it.toString() }

        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = WALLET_CATEGORY,
                component = WALLET_CATEGORY,
                section = ACTIVATE_EVENT,
                element = element,
                action = action,
                eventDetails = params
            )
        )
    }

    /**
     * Reports a button event on the auto_replenishment screen, with the section and action chosen
     * by the caller.
     */
    suspend fun trackAutoRefillSettings(
        section: String,
        action: String,
        enabled: Boolean,
        flowId: Int,
        bpType: Long?,
        sum: Long?,
        currency: String?,
        paymentMethod: Long?
    ) = withContext(coroutineDispatchers.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = AUTO_REPLENISHMENT_EVENT,
                component = WALLET_CATEGORY,
                section = section,
                element = BUTTON_ELEMENT,
                action = action,
                eventDetails = hashMapOf<String, String>().apply {
                    put(FLOW_ID_PARAM, flowId.toString())
                    // The on/off flag is left out when section is "save", so a save event carries
                    // only flow_id plus whichever of bp_type, sum, currency and payment_method are
                    // non-null. Any other section always records auto_replenish from enabled.
                    if (section != SAVE_SCREEN) put(AUTO_REPLENISH_PARAM, if (enabled) ON_VALUE else OFF_VALUE)
                    bpType?.let { put(BP_TYPE_PARAM, it.toString()) }
                    sum?.let { put(SUM_PARAM, sum.toString()) }
                    currency?.let { put(CURRENCY_PARAM, currency) }
                    paymentMethod?.let { put(PAYMENT_METHOD_PARAM, paymentMethod.toString()) }
                }
            )
        )
    }

    /**
     * Generic wallet button event in which the caller picks the component and section. The details
     * hold flow_id, plus bp_type when it is non-null.
     */
    fun trackButtonAction(component: String, section: String, action: String, flowId: Int, bpType: Long?) {
        val params = hashMapOf(FLOW_ID_PARAM to flowId.toString())
        bpType?.let { params[BP_TYPE_PARAM] = bpType.toString() }
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = WALLET_CATEGORY,
                component = component,
                section = section,
                element = BUTTON_ELEMENT,
                action = action,
                eventDetails = params
            )
        )
    }

    /**
     * Fixed onboarding event under the wallet screen, auto_replenishment component and settings
     * section. Only the action varies, and no detail map is passed.
     */
    suspend fun trackAutoRefillWeeklyInfo(action: String) = withContext(coroutineDispatchers.io) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = WALLET_CATEGORY,
                component = AUTO_REPLENISHMENT_EVENT,
                section = SETTINGS_SCREEN,
                element = ONBOARDING_ELEMENT,
                action = action
            )
        )
    }

    /**
     * All arguments are optional, and isBusiness selects my_profile_bp over my_profile. With
     * neither flowId nor bpType, an empty detail map is sent.
     */
    fun trackMyProfileMenu(flowId: Int? = null, isBusiness: Boolean = false, bpType: Long? = null) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = if (isBusiness) MY_PROFILE_BP_EVENT else MY_PROFILE_EVENT,
                component = WALLET_CATEGORY,
                section = MENU_SCREEN,
                element = BUTTON_ELEMENT,
                action = TAP_ACTION,
                eventDetails = hashMapOf<String, String>().apply {
                    flowId?.let { put(FLOW_ID_PARAM, flowId.toString()) }
                    bpType?.let { put(BP_TYPE_PARAM, bpType.toString()) }
                }
            )
        )
    }

    suspend fun trackReplenishButtonClick(
        component: String,
        price: Price,
        stepId: String,
        flowId: Int,
        isBusiness: Boolean,
        bpType: Long?,
        limit: String? = null,
        defaultSum: Long? = null,
        recommendedDuration: Int? = null
    ) = withContext(coroutineDispatchers.io) {
        // The required details are sum from price.price, the currency enum name, the formatted
        // label (also sent as the event's label), step and flow_id. Optional limit, bp_type,
        // recom_duration and default_sum are appended only when they are non-null.
        val params = hashMapOf(
            SUM_PARAM to price.price.toString(),
            CURRENCY_PARAM to price.currency.name,
            LABEL_PARAM to price.formattedPriceWithCurrency,
            STEP_PARAM to stepId,
            FLOW_ID_PARAM to flowId.toString()
        )
        bpType?.let { params[BP_TYPE_PARAM] = it.toString() }
        limit?.let { params[LIMIT_PARAM] = it }
        recommendedDuration?.let { params[RECOMMENDED_DURATION_PARAM] = it.toString() }
        defaultSum?.let { params[DEFAULT_SUM_PARAM] = it.toString() }

        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = if (isBusiness) WALLET_BP_EVENT else WALLET_EVENT,
                component = component,
                section = PRICE_SCREEN,
                element = BUTTON_ELEMENT,
                action = TAP_ACTION,
                label = price.formattedPriceWithCurrency,
                eventDetails = params
            )
        )

        // Called only after the event has been handed to the provider, still inside the io
        // context. It receives price.convertedPrice() rather than the price.price that went into
        // sum.
        adjustAnalytics.format(price.convertedPrice(), price.currency.name)
    }

    /**
     * Reports that the replenish button was shown (view action). The details hold flow_id plus
     * limit, bp_type and recom_duration when they are given.
     */
    suspend fun trackReplenishButtonView(
        flowId: Int,
        isBusiness: Boolean,
        bpType: Long?,
        limit: String?,
        duration: Int?,
        component: String? = null

    ) = withContext(coroutineDispatchers.io) {
        val params = hashMapOf(FLOW_ID_PARAM to flowId.toString())
        limit?.let { params[LIMIT_PARAM] = it }
        bpType?.let { params[BP_TYPE_PARAM] = it.toString() }
        duration?.let { params[RECOMMENDED_DURATION_PARAM] = it.toString() }

        // An explicit component always wins. Otherwise a non-null duration selects
        // wallet_recommended and a null one selects wallet_after_ppv. For example, component=null
        // with duration=30 gives wallet_recommended.
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = if (isBusiness) WALLET_BP_EVENT else WALLET_EVENT,
                component = component ?: if (duration != null) WALLET_RECOMMENDED_EVENT else WALLET_AFTER_PPV_EVENT,
                section = PRICE_SCREEN,
                element = BUTTON_ELEMENT,
                action = VIEW_ACTION,
                eventDetails = params
            )
        )
    }

    /**
     * Records a screen view named wallet through trackScreen rather than as a structured event.
     */
    suspend fun trackWalletScreen() = withContext(coroutineDispatchers.io) { analyticsProvider.trackScreen(WALLET_EVENT) }

    /**
     * These strings become the screen, component, section, element and action names and the detail
     * keys of the sent events. WALLET_CATEGORY and WALLET_EVENT share the text "wallet" but are
     * separate constants, so changing one does not change the other.
     */
    private companion object {
        const val WALLET_CATEGORY = "wallet"
        const val WALLET_EVENT = "wallet"
        const val MY_PROFILE_EVENT = "my_profile"
        const val ACTIVATE_EVENT = "activate"
        const val MY_PROFILE_BP_EVENT = "my_profile_bp"
        const val WALLET_BP_EVENT = "wallet_bp"
        const val WALLET_RECOMMENDED_EVENT = "wallet_recommended"
        const val WALLET_AFTER_PPV_EVENT = "wallet_after_ppv"
        const val SETTINGS_SCREEN = "settings"
        const val ONBOARDING_ELEMENT = "onboarding"
        const val PRICE_SCREEN = "price"
        const val BUTTON_ELEMENT = "button"
        const val AUTO_REPLENISHMENT_EVENT = "auto_replenishment"
        const val FLOW_ID_PARAM = "flow_id"
        const val BP_TYPE_PARAM = "bp_type"
        const val AUTO_REPLENISH_PARAM = "auto_replenish"
        const val SUM_PARAM = "sum"
        const val LABEL_PARAM = "label"
        const val CURRENCY_PARAM = "currency"
        const val PAYMENT_METHOD_PARAM = "payment_method"
        const val STEP_PARAM = "step"
        const val LIMIT_PARAM = "limit"
        const val DEFAULT_SUM_PARAM = "default_sum"
        const val RECOMMENDED_DURATION_PARAM = "recom_duration"
        const val TAP_ACTION = "tap"
        const val VIEW_ACTION = "view"
        const val MENU_SCREEN = "menu"
        const val SAVE_SCREEN = "save"
        const val ON_VALUE = "on"
        const val OFF_VALUE = "off"
    }
}
