/*
 * Sends pro-account menu tap events to CompositeAnalytics through trackEvent2. Both methods build
 * an AnalyticsEvent with the same component, section, element and action. They differ only in the
 * screen and in how the details map is filled.
 */
package classifieds.yalla.profile_presentation.analytics

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent

class ProfileAnalyticsTracker(
    private val compositeAnalyticsProvider: CompositeAnalytics,
) {

    fun trackMenuTap(screen: String, flowId: Int?) {
        // The map holds flow_id only when flowId is non-null. Otherwise takeIf turns the empty map
        // into null, so eventDetails is null rather than an empty map. For example, flowId 7 gives
        // {flow_id="7"}.
        val eventData = buildMap {
            flowId?.let { put(FLOW_ID, it.toString()) }
        }.takeIf { it.isNotEmpty() }
        compositeAnalyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = screen,
                component = CATEGORY_PRO_ACCOUNT,
                section = EVENT_MENU,
                element = "button",
                action = TAP,
                eventDetails = eventData,
            ),
        )
    }

    /**
     * Always reports the my_profile screen, with PRO_ACCOUNT_FLOW_ID as a fixed flow_id, whereas
     * trackMenuTap leaves the flow id optional.
     */
    fun trackMyProfileOpen() {
        compositeAnalyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = SCREEN_MY_PROFILE,
                component = CATEGORY_PRO_ACCOUNT,
                section = EVENT_MENU,
                element = "button",
                action = TAP,
                eventDetails = mapOf(FLOW_ID to PRO_ACCOUNT_FLOW_ID),
            ),
        )
    }

    private companion object {
        const val FLOW_ID = "flow_id"
        const val CATEGORY_PRO_ACCOUNT = "pro_account"
        const val EVENT_MENU = "menu"
        const val TAP = "tap"
        const val SCREEN_MY_PROFILE = "my_profile"
        const val PRO_ACCOUNT_FLOW_ID = "300092"
    }
}
