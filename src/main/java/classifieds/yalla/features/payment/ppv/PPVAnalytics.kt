/*
 * Builds analytics events for the paid-promotion screens, the business-package screens and the
 * statistics screens, and passes each event to the composite analytics provider. A few calls also
 * notify the Adjust tracker. Every method fills the same five routing fields (screen, component,
 * section, element, action) from fixed strings or boolean flags. Some methods also attach
 * optFields and a string-to-string details map. The suspending methods switch to the IO dispatcher
 * before tracking, so they must be called from a coroutine, while the plain methods track on the
 * caller's thread. The class keeps no state between calls apart from its three injected
 * collaborators.
 */
package classifieds.yalla.features.payment.ppv

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import analytics.AnalyticsTracker
import dispatchers.CoroutineDispatchers
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.payment.ppv.controller.campaign.ThankYouPageFlow
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics
import classifieds.yalla.shared.getErrorMessage
import classifieds.yalla.wallet.domain.model.WalletPrice
import kotlinx.coroutines.withContext

/**
 * Implements AnalyticsTracker through the four override methods, so code holding only that
 * interface reaches the same provider and Adjust tracker as the class's own methods.
 */
class PPVAnalytics(
    private val compositeAnalyticsProvider: CompositeAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val adjustAnalytics: AdjustAnalytics
) : AnalyticsTracker {

    /**
     * Tap counterpart of trackThankYouPageFlowOpenPosting below: the event is identical except for
     * action "tap", and it is sent from the IO dispatcher rather than the caller's thread.
     */
    suspend fun trackThankYouPageOpenPostingButtonClick(flow: ThankYouPageFlow) = withContext(coroutineDispatchers.io) {
        compositeAnalyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "posting_success",
                component = "post",
                section = "list_more",
                element = "button",
                action = "tap",
                eventDetails = mutableMapOf(
                    "flow" to flow.value
                )
            )
        )
    }

    /**
     * Fires synchronously on the caller's thread, and the flow's value is the only detail sent.
     */
    fun trackThankYouPageFlowOpenPosting(flow: ThankYouPageFlow) {
        compositeAnalyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "posting_success",
                component = "post",
                section = "list_more",
                element = "button",
                action = "view",
                eventDetails = mutableMapOf(
                    "flow" to flow.value
                )
            )
        )
    }

    /**
     * optFields is typed Any? here but cast to AnalyticsOptFields? when the event is built, so
     * callers must pass null or that type; any other non-null value throws ClassCastException at
     * the cast.
     */
    override suspend fun trackPromoteAdButton(
        screen: String,
        optFields: Any?,
        isBp: Boolean,
        isPpvActive: Boolean,
        bpType: Long?,
        isPendingPayment: Boolean
    ) = withContext(coroutineDispatchers.io) {
        val eventDetails = hashMapOf<String, String>()
        // bp_type is the only possible detail, so a null bpType sends an empty map.
        bpType?.let {
            eventDetails["bp_type"] = bpType.toString()
        }
        // The first true branch wins, so a pending payment hides an active campaign: with
        // isPendingPayment=true and isPpvActive=true the section is "pending".
        val section = when {
            isPendingPayment -> "pending"
            isPpvActive -> "ppv_update_button"
            else -> "advertise_button"
        }

        compositeAnalyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = screen,
                component = if (isBp) "ppv_bp" else "ppv",
                section = section,
                element = "button",
                action = "tap",
                optFields = optFields as AnalyticsOptFields?,
                eventDetails = eventDetails
            )
        )
    }

    /**
     * Sends the advertise tap with price, product and wallet context, then calls
     * adjustAnalytics.trackPaidPpv on every call, after the composite event has been handed off.
     */
    suspend fun trackAdvertiseButtonClick(
        isAfterPosting: Boolean,
        isFree: Boolean,
        isBusiness: Boolean,
        limit: String?,
        isPpvActive: Boolean,
        optFields: AnalyticsOptFields?,
        selectedProductAnalyticsValue: String?,
        walletPriceToPay: WalletPrice?,
        flowId: Int?,
        bpType: Long?,
        enoughForStart: String?,
        enoughForDuration: String?,
        discount: Int?,
        campaignId: Long?
    ) = withContext(coroutineDispatchers.io) {
        // Branch order sets priority: an active campaign beats the after-posting and free flags.
        // For example, isPpvActive=false, isFree=true and isAfterPosting=true give
        // "ppv_free_after_posting", and only isFree=true gives "advertise_button_free".
        val section: String = when {
            isPpvActive -> "ppv_update_button"
            isFree && isAfterPosting -> "ppv_free_after_posting"
            isAfterPosting -> "ppv_after_posting"
            isFree -> "advertise_button_free"
            else -> "advertise_button"
        }
        val eventsDetailMap = mutableMapOf<String, String>().apply {
            limit?.let { put("limit", it) }
            // the value has the form "key:value"
            selectedProductAnalyticsValue?.let {
                put(it.substringBefore(":"), it.substringAfter(":"))
            }
            flowId?.let { put("flow_id", it.toString()) }
            bpType?.let { put("bp_type", it.toString()) }
            enoughForStart?.let { put("money_status_for_start", it) }
            enoughForDuration?.let { put("money_status_for_recom", it) }
            // campaign_id is reported only for the after-posting flow, and a campaignId passed in
            // other flows is dropped.
            if (isAfterPosting) {
                campaignId?.let { put("campaign_id", it.toString()) }
            }
            // Price and currency are added together or not at all; a null currency name is sent as
            // an empty string rather than leaving the key out.
            walletPriceToPay?.let {
                put("sum", walletPriceToPay.price.toString())
                put("currency", walletPriceToPay.walletCurrency.name ?: "")
            }
            // discount_value is always present, and a missing discount is reported as "0".
            put("discount_value", (discount ?: 0).toString())
        }

        compositeAnalyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = if (isBusiness) "ppv_bp" else "ppv",
                component = "ppv",
                section = section,
                element = "button",
                action = "tap",
                optFields = optFields,
                eventDetails = eventsDetailMap
            )
        )
        adjustAnalytics.trackPaidPpv()
    }

    /**
     * Sends no composite event; it only asks the Adjust tracker to load categories, on the IO
     * dispatcher.
     */
    override suspend fun trackAdvertiseButton() = withContext(coroutineDispatchers.io) {
        adjustAnalytics.loadCategories()
    }

    /**
     * View event for the advertise button; isBoost only changes the button_type detail, while
     * isBusiness picks the component.
     */
    fun trackAdvertiseButtonView(
        isBusiness: Boolean,
        isBoost: Boolean
    ) {
        compositeAnalyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "my_ad",
                component = if (isBusiness) "ppv_bp" else "ppv",
                section = "advertise_button",
                element = "button",
                action = "view",
                eventDetails = mapOf(
                    "button_type" to if (isBoost) "boost" else "promote"
                )
            )
        )
    }

    /**
     * Records the tap that starts stopping a promotion, with no details; trackAdvertiseStop
     * reports the outcome with the same screen, section and action.
     */
    fun trackAdvertiseStopTap(optFields: AnalyticsOptFields?) {
        compositeAnalyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "my_ad",
                component = "ppv",
                section = "advertise_stop",
                element = "button",
                action = "tap",
                optFields = optFields
            )
        )
    }

    fun trackAdvertiseStop(
        toStop: Boolean,
        optFields: AnalyticsOptFields?,
        errors: Throwable? = null,
        campaignId: Long? = null
    ) {
        // The answer is sent as the literal "Yes" or "No" rather than a boolean string.
        val eventDetailsMap = mutableMapOf("advertise_stop" to if (toStop) "Yes" else "No")
        // A null campaignId becomes the text "null" through Kotlin's nullable toString, so the key
        // is always present.
        eventDetailsMap["campaign_id"] = campaignId.toString()
        // The label is set only when toStop is true: it is the error message when errors is given,
        // otherwise "success". When not stopping, the label is null and errors is ignored.
        compositeAnalyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "my_ad",
                component = "ppv",
                section = "advertise_stop",
                element = "button",
                action = "tap",
                label = if (toStop) errors?.getErrorMessage() ?: "success" else null,
                optFields = optFields,
                eventDetails = eventDetailsMap
            )
        )
    }

    /**
     * The trackStopPromotion overloads and trackPromotionStopped are pass-throughs: the
     * single-argument overload reports the tap and the four-argument forms report the outcome, so
     * their events match the advertise-stop methods exactly.
     */
    fun trackStopPromotion(optFields: AnalyticsOptFields?) = trackAdvertiseStopTap(optFields)

    fun trackStopPromotion(
        toStop: Boolean,
        optFields: AnalyticsOptFields?,
        errors: Throwable? = null,
        campaignId: Long? = null
    ) = trackAdvertiseStop(toStop, optFields, errors, campaignId)

    fun trackPromotionStopped(
        toStop: Boolean,
        optFields: AnalyticsOptFields?,
        errors: Throwable? = null,
        campaignId: Long? = null
    ) = trackAdvertiseStop(toStop, optFields, errors, campaignId)

    /**
     * The component falls back to "ad" for non-PPV ads, and a null campaignId is sent as "null".
     */
    fun trackPublishedAd(isPpv: Boolean, fill: AnalyticsOptFields?, campaignId: Long?) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = "my_ad",
            component = if (isPpv) "ppv" else "ad",
            section = "published_ad",
            element = "popup",
            action = "tap",
            optFields = fill,
            eventDetails = mutableMapOf("campaign_id" to campaignId.toString())
        ))
    }

    /**
     * flowId is required here, so flow_id is always present.
     */
    fun trackBuyBpClick(optFields: AnalyticsOptFields?, flowId: Int) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = "my_ad",
            component = "BP",
            section = "buy_bp",
            element = "button",
            action = "tap",
            optFields = optFields,
            eventDetails = mapOf("flow_id" to flowId.toString())
        ))
    }

    fun trackDailyStatsClick() {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = "my_ad",
            component = "statistics",
            section = "daily_stats",
            element = "button",
            action = "tap"
        ))
    }

    fun trackEditCampaign(
        campaignId: Long?,
        adId: Long,
        optFields: AnalyticsOptFields?
    ) {
        // The category is read from optFields, so it appears both inside optFields and as
        // category_id in the details.
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = "my_ad",
            component = "ppv",
            section = "edit_campaign",
            element = "button",
            action = "tap",
            optFields = optFields,
            eventDetails = mutableMapOf<String, String>().apply {
                // category_id is added only when optFields and its categoryId are both non-null,
                // while ad_id and campaign_id are always written; a null campaignId gives "null".
                optFields?.categoryId?.let {
                    put("category_id", it.toString())
                }
                put("ad_id", adId.toString())
                put("campaign_id", campaignId.toString())
            }
        ))
    }

    /**
     * View event for the PPV popup, sent from the IO dispatcher; optFields is used only to read
     * the category and is not attached to the event.
     */
    suspend fun openPPVScreen(
        isEditAd: Boolean,
        isAfterPosting: Boolean,
        isBusiness: Boolean,
        optFields: AnalyticsOptFields?,
        adId: Long,
        flowId: Int?,
        isLimitReached: Boolean,
        discount: Int?
    ) = withContext(coroutineDispatchers.io) {
        val eventDetails = mutableMapOf<String, String>()
        // Booleans appear in two formats in this map: limit_reached as "1"/"0" and is_bp as
        // Boolean.toString's "true"/"false".
        eventDetails["limit_reached"] = if (isLimitReached) "1" else "0"
        flowId?.let { eventDetails["flow_id"] = it.toString() }
        optFields?.categoryId?.let { eventDetails["category_id"] = it.toString() }
        eventDetails["discount_value"] = (discount ?: 0).toString()
        eventDetails["is_bp"] = isBusiness.toString()
        eventDetails["ad_id"] = adId.toString()
        compositeAnalyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = if (isBusiness) "ppv_bp" else "ppv",
                component = "ppv",
                section = when {
                    // After-posting takes priority over edit-ad, so with both flags true the
                    // section is "posting".
                    isAfterPosting -> "posting"
                    isEditAd -> "edit_ad"
                    else -> "ppv"
                },
                element = "popup",
                action = "view",
                eventDetails = eventDetails
            )
        )
    }

    override fun trackStatisticsInfoTap() {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = "statistics",
            component = "info",
            section = "info_block",
            element = "button",
            action = "tap"
        ))
    }

    /**
     * The caller's string becomes the component as-is, so one method covers every metric.
     */
    override fun trackMetricsTap(component: String) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = "statistics",
            component = component,
            section = "metrics",
            element = "button",
            action = "tap"
        ))
    }

    fun trackBpBannerTap(isBusiness: Boolean) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = if (isBusiness) "ppv_bp" else "ppv",
            component = "ppv",
            section = "BP_banner",
            element = "button",
            action = "tap"
        ))
    }

    fun trackRetryTap() {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = "wallet",
            component = "ppv_info",
            section = "retry",
            element = "button",
            action = "tap"
        ))
    }

    /**
     * Sends the caller's phone, username and upgrade flag as details; email is left out when null
     * rather than sent empty.
     */
    fun trackCallBack(screen: String, phone: String, username: String, email: String?, isBusiness: Boolean, isUpgrade: Boolean) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = screen,
            component = "BP",
            section = "call_back",
            element = "button",
            action = "tap",
            eventDetails = mutableMapOf<String, String>().apply {
                put("upgrade", isUpgrade.toString())
                put("is_bp", isBusiness.toString())
                put("mobile", phone)
                put("username", username)
                email?.let { put("email", it) }
            }
        ))
    }

    /**
     * The limit is sent as its decimal string under a dynamic_ key.
     */
    fun trackFreeAdsLimitSelect(screen: String, freeAdsLimit: Long) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = screen,
            component = "BP",
            section = "select_limit",
            element = "button",
            action = "tap",
            eventDetails = mutableMapOf<String, String>().apply {
                put("dynamic_free_ads_limit", freeAdsLimit.toString())
            }
        ))
    }

    /**
     * The balance arrives already formatted as a string and is forwarded unchanged.
     */
    fun trackBalanceSelect(screen: String, walletBalanceSum: String) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = screen,
            component = "BP",
            section = "select_balance",
            element = "button",
            action = "tap",
            eventDetails = mutableMapOf<String, String>().apply {
                put("dynamic_wallet_balance", walletBalanceSum)
            }
        ))
    }

    /**
     * The one isBusiness flag picks both screen and section: true gives "ppv_bp" with "upgrade",
     * false gives "ppv" with "pay". Balance and limit are included only when non-null.
     */
    fun trackBpPayment(isBusiness: Boolean, id: String, walletBalance: Long?, freeAdsLimit: Long?, flowId: Int) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = if (isBusiness) "ppv_bp" else "ppv",
            component = "BP",
            section = if (isBusiness) "upgrade" else "pay",
            element = "button",
            action = "tap",
            eventDetails = mutableMapOf<String, String>().apply {
                walletBalance?.let { put("dynamic_wallet_balance", it.toString()) }
                freeAdsLimit?.let { put("dynamic_free_ads_limit", it.toString()) }
                put("bp", id)
                put("flow_id", flowId.toString())
            }
        ))
    }

    /**
     * The id is sent under bp_id, while trackBpPayment sends its id under bp.
     */
    fun trackBpLimitTap(screen: String, bpId: Long) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = screen,
            component = "BP",
            section = "limit_screen",
            element = "button",
            action = "tap",
            eventDetails = mutableMapOf<String, String>().apply {
                put("bp_id", bpId.toString())
            }
        ))
    }

    /**
     * bpTypeId is reported under the flow_id key, the same key that trackBuyBpClick fills with a
     * flow id.
     */
    fun trackProAccountMenuTap(optFields: AnalyticsOptFields?, bpTypeId: Int) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = "my_ad",
            component = "pro_account",
            section = "menu",
            element = "button",
            action = "tap",
            optFields = optFields,
            eventDetails = mapOf("flow_id" to bpTypeId.toString())
        ))
    }

    fun trackProAccountTap() {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = "ppv",
            component = "pro_account",
            section = "ppv",
            element = "button",
            action = "tap"
        ))
    }

    fun trackSliderTap() {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = "ppv",
            component = "slider",
            section = "ppv",
            element = "button",
            action = "tap"
        ))
    }

    /**
     * The page number is sent exactly as passed, with no offset added.
     */
    fun trackPopupPageView(isBusiness: Boolean, page: Int) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = if (isBusiness) "ppv_bp" else "ppv",
            component = "ppv_info",
            section = "popup",
            element = "popup_page",
            action = "view",
            eventDetails = mutableMapOf<String, String>().apply {
                put("page_number", page.toString())
            }
        ))
    }

    fun trackPopupTap(isBusiness: Boolean) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = if (isBusiness) "ppv_bp" else "ppv",
            component = "ppv_info",
            section = "popup",
            element = "button",
            action = "tap"
        ))
    }

    fun trackPaymentUrlTap(isBusiness: Boolean) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = if (isBusiness) "ppv_bp" else "ppv",
            component = "ppv",
            section = "payment_url",
            element = "button",
            action = "tap"
        ))
    }

    fun trackBannerTap(isBusiness: Boolean) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = if (isBusiness) "ppv_bp" else "ppv",
            component = "ppv",
            section = "banner",
            element = "button",
            action = "tap"
        ))
    }

    fun trackFreeBannerTap(isBusiness: Boolean) {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = if (isBusiness) "ppv_bp" else "ppv",
            component = "ppv",
            section = "free_banner",
            element = "button",
            action = "tap"
        ))
    }

    /**
     * Uses the "ad" screen and the "statistics_info" component, separate from the "statistics"
     * screen used by the info and metrics taps.
     */
    fun trackAdStatisticsTap() {
        compositeAnalyticsProvider.trackEvent(AnalyticsEvent(
            screen = "ad",
            component = "statistics_info",
            section = "statistics",
            element = "button",
            action = "tap"
        ))
    }
}
