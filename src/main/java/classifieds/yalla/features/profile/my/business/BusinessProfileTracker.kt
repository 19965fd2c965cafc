/*
 * Builds business-profile analytics events and sends each one through the injected
 * CompositeAnalytics with one trackEvent2 call. Every event uses the "button" element and the
 * "tap" action. The events differ in component, screen and section, and optional values become
 * string entries in an eventDetails map. trackProfileFields turns a list of edit-form items into
 * that map according to each item's type, so its output depends on which kinds of items are passed
 * and in what order. The class keeps no state between calls, so its methods can be called in any
 * order.
 */
package classifieds.yalla.features.profile.my.business

import analytics.CompositeAnalytics
import app.blocks.MapItem
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.shared.getErrorMessage
import common.model.Identifiable
import business.gallery.edit.EditBusinessProfileCover
import business.gallery.edit.EditProfileAvatar
import business.gallery.edit.UniqueNameItemVM
import business.gallery.edit.WebsiteLinkItemVM
import business.gallery.edit.WorkTimeItemVM
import app.analytics3.AnalyticsEvent

class BusinessProfileTracker(private val compositeAnalyticsProvider: CompositeAnalytics) {

    fun trackImproveProfileTap() {
        compositeAnalyticsProvider.trackEvent2(
            AnalyticsEvent(
            component = "improve_profile",
            screen = "BP",
            section = "call",
            element = "button",
            action =  "tap"
            ))
    }

    /**
     * Wallet-balance and free-limit entries are added only when those values are non-null, and the
     * section is "upgrade" when an update is required, otherwise "pay". For example, productId 5,
     * isUpdateRequired true, walletBalances null, freeLimit 3 and flowId 7 give the details bp=5,
     * dynamic_free_ads_limit=3, flow_id=7 and current_profile=basic, with section "upgrade".
     */
    fun trackProfileUpgrade(
        productId: Long,
        isUpdateRequired: Boolean,
        walletBalances: Long?,
        freeLimit: Long?,
        flowId: Int,
    ) {
        val map = mutableMapOf(
            "bp" to productId.toString(),
        )

        walletBalances?.let {
            map["dynamic_wallet_balance"] =
                it.toString()
        }

        freeLimit?.let {
            map["dynamic_free_ads_limit"] =
                it.toString()
        }

        map["flow_id"] = flowId.toString()

        if (isUpdateRequired) {
            map["current_profile"] = "basic"
        }

        val objectName =
            if (isUpdateRequired) "upgrade"
            else "pay"

        compositeAnalyticsProvider.trackEvent2(
            AnalyticsEvent(
           component = "improve_profile",
            screen= "BP",
            section = objectName,
            element =  "button",
            action = "tap",
            eventDetails = map
        ))
    }

    fun trackProfileFields(
        screen: String,
        params: List<Identifiable>,
        error: Throwable?,
    ) {
        val map = mutableMapOf<String, String>()

        // Both counters start at 1 and advance only when a non-blank phone or social link is
        // written, so the numbered keys have no gaps; logoIndex numbers the social links.
        var logoIndex = 1
        var phoneIndex = 1

        // Each single-valued key is overwritten by any later item of the same kind, so the last
        // matching item in params wins, and items of any type not listed here add nothing.
        params.forEach { item ->
            when (item) {
                is EditBusinessProfileCover -> {
                    map["company_banner"] =
                        item.image.isNullOrBlank().not().toString()
                }
                is EditProfileAvatar -> {
                    map["company_logo"] =
                        item.image.isNullOrBlank().not().toString()
                }
                is InputVM -> {
                    // Only these three input ids are recorded; an InputVM with any other id adds
                    // no entry.
                    when (item.id) {
                        "EMAIL" -> {
                            map["company_email"] = item.value
                        }
                        "COMPANY_NAME" -> {
                            map["company_name"] = item.value
                        }
                        "COMPANY_ABOUT" -> {
                            map["company_description"] = item.value
                        }
                    }
                }
                is ProfilePhoneItemVM -> {
                    if (item.phone.value.isNotBlank()) {
                        // Packs the number and the messenger flags into one value: code 996, value
                        // 555123, WhatsApp on and Telegram off give
                        // "996555123;+whatsapp;-telegram;".
                        val phoneNumber =
                            "${item.phone.phoneCode.code}${item.phone.value};" +
                                    "${if (item.fixedToWhatsApp) "+" else "-"}whatsapp;" +
                                    "${if (item.fixedToTelegram) "+" else "-"}telegram;"

                        map["company_phone_${phoneIndex++}"] =
                            phoneNumber
                    }
                }
                is MapItem -> {
                    map["address"] = item.address.orEmpty()
                }
                is SocialProfileLinkVM -> {
                    if (item.input.value.isNotBlank()) {
                        map["social_profile_link_${logoIndex++}"] =
                            item.input.value
                    }
                }
                is UniqueNameItemVM -> {
                    map["unique_lalafo_name"] = item.input.value
                }
                is WebsiteLinkItemVM -> {
                    map["website_link"] = item.input.value
                }
                is WorkTimeItemVM -> {
                    // Each day gets its own key, so if a day repeats, the last time range for it
                    // is kept.
                    item.workDays.forEach { workDay ->
                        map["work_day_${workDay.day}"] =
                            "${workDay.fromTime} - ${workDay.toTime}"
                    }
                }
            }
        }

        error?.let {
            map["error_body"] = it.getErrorMessage()
        }

        // When there is an error, its message goes both into error_body and into the label; when
        // there is none, the label is "success" and no error_body entry is added.
        val status = error?.getErrorMessage() ?: "success"

        compositeAnalyticsProvider.trackEvent2(
            AnalyticsEvent(
            component = screen,
            screen= "pro_account",
            section = "fields",
            element = "button",
            action = "tap",
            label = status,
            eventDetails = map
        ))
    }

    /**
     * flow_id is added only when it is given, and an empty map is sent as null eventDetails rather
     * than as an empty map.
     */
    fun trackScreenMenu(screen: String, flowId: Int? = null) {
        val map = mutableMapOf<String, String>()

        flowId?.let {
            map["flow_id"] = flowId.toString()
        }

        compositeAnalyticsProvider.trackEvent2(
            AnalyticsEvent(
            component = screen,
            screen= "pro_account",
            section = "menu",
            element = "button",
            action = "tap",
            eventDetails = map.takeIf { it.isNotEmpty() }
        ))
    }

    /**
     * Always sends the same fixed flow id in its details.
     */
    fun trackMyProfileMenu() {
        val map = mapOf(
            "flow_id" to "300092",
        )

        compositeAnalyticsProvider.trackEvent2(AnalyticsEvent(
            component= "my_profile",
            screen= "pro_account",
            section= "menu",
            element = "button",
            action = "tap",
            eventDetails = map
        ))
    }
}
