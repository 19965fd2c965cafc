/*
 * Builds analytics events for contact actions on the contacts and pro-account screens and sends
 * each one through the injected composite provider. Each method keeps no state: it fills an
 * AnalyticsEvent with fixed component, section, element and action strings, adds any screen, label
 * or detail map the caller passes, then calls trackEvent once. Only logCall also notifies the
 * Firebase contact counter. Callers pick the screen name where a parameter exists, so one method
 * can tag events for different screens.
 */
package classifieds.yalla.features.business.contacts

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.tracking.analytics.FirebaseEvents
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.model3.UserStatus

class ContactsAnalytics(
    private val compositeProvider: CompositeAnalytics,
    private val firebaseAnalytics: FirebaseEvents,

) {

    fun logCall(
        screen: String, optFields: AnalyticsOptFields? = null, model: FilterModel? = null,
        userStatus: UserStatus? = null
    ) {
        // Details are gathered in a fixed order (event24h, tracking infos, response_rate, filter
        // query map, lister_status), and a later key overwrites an earlier one, so a filter query
        // key named "event24h" would replace the opt-field value.
        val details = mutableMapOf<String, String>()
        optFields?.event24h?.let { details["event24h"] = it.toString() }
        optFields?.trackingInfos?.forEach { details[it.name] = it.value }
        optFields?.responseRate?.let { details["response_rate"] = it }
        model?.let { details.putAll(it.toQueryMap()) }
        userStatus?.let { status ->
            val listerStatus = when {
                status.online -> "online"
                else -> status.lastVisitTime?.let { (it / 1000).toString() }
            }
            listerStatus?.let { details["lister_status"] = it }
        }

        // An empty details map is sent as null, so events without extras carry no empty detail
        // object. optFields is also passed whole, besides the parts copied into details.
        compositeProvider.trackEvent(
            AnalyticsEvent(
                screen = screen, component = "contact", section = "user", element = "button",
                action = "call", eventDetails = details.ifEmpty { null }, optFields = optFields
            )
        )

        // Fires on every logCall, whatever details were built.
        firebaseAnalytics.trackContactsAll()
    }

    fun logEmailTap() {
        compositeProvider.trackEvent(
            AnalyticsEvent(
                screen = "pro_contact", component = "pro_account_contacts", section = "email",
                element = "button", action = "tap",
            )
        )
    }

    fun logMapTap(screen: String) {
        compositeProvider.trackEvent(
            AnalyticsEvent(
                screen = screen, component = "pro_account", section = "map", element = "map",
                action = "tap"
            )
        )
    }

    fun logListTap(screen: String, optFields: AnalyticsOptFields?) {
        compositeProvider.trackEvent(
            AnalyticsEvent(
                screen = screen, component = "pro_account_contacts", section = "list",
                element = "button", action = "tap", optFields = optFields
            )
        )
    }

    /**
     * The social type's analytics name is sent twice, as the event label and under the "label"
     * detail key.
     */
    fun logSocialTap(socialType: ExtendedContacts.SocialType) {
        compositeProvider.trackEvent(
            AnalyticsEvent(
                screen = "pro_contact", component = "pro_account_contacts", section = "social",
                element = "button", action = "tap", label = socialType.analyticsName,
                eventDetails = mapOf("label" to socialType.analyticsName)
            )
        )
    }

    fun logWebsiteTap() {
        compositeProvider.trackEvent(
            AnalyticsEvent(
                screen = "pro_contact", component = "pro_account_contacts", section = "web_site",
                element = "button", action = "tap",
            )
        )
    }

    /**
     * Unlike logCall, only tracking infos are copied from optFields into details; event24h and
     * response_rate are not.
     */
    fun logWhatsAppCall(screen: String, isPro: Boolean?, optFields: AnalyticsOptFields? = null) {
        compositeProvider.trackEvent(
            AnalyticsEvent(
                screen = screen, component = "contact", section = "social", element = "button",
                action = "call", optFields = optFields,
                eventDetails = mutableMapOf(
                    "social" to "whats_app"
                ).apply {

                    // The "ad" detail exists only when isPro is known: true gives "ad_pro", false
                    // gives "ad", null leaves the key out.
                    isPro?.let {
                        val value = when (it) {
                            true -> "ad_pro"
                            else -> "ad"
                        }

                        put("ad", value)
                    }

                    // Tracking infos are merged after "social" and "ad", so an info with either
                    // name overwrites that entry.
                    optFields?.trackingInfos?.let { list ->
                        putAll(list.associate { it.name to it.value })
                    }
                })
        )
    }


    /**
     * Called by ExtendedContactsViewModel after contacts load, and only when they include a
     * location.
     */
    fun logMapView(screen: String) {
        compositeProvider.trackEvent(
            AnalyticsEvent(
                screen = screen, component = "pro_account_contacts", section = "map",
                element = "map", action = "view",
            )
        )
    }

    /**
     * Called once per social entry each time contacts load.
     */
    fun logSocialView(socialType: ExtendedContacts.SocialType) {
        compositeProvider.trackEvent(
            AnalyticsEvent(
                screen = "pro_contact", component = "pro_account_contacts", section = "social",
                element = "button", action = "view", label = socialType.analyticsName,
                eventDetails = mapOf("label" to socialType.analyticsName)
            )
        )
    }
}
