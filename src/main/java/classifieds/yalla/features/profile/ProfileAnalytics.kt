/*
 * Builds analytics events for the profile, edit-profile and home tab bar screens and passes each
 * one to the injected AnalyticsProvider. Every event fills screen, component, section, element and
 * action with fixed strings or caller arguments. Any extra values go into eventDetails as
 * string-to-string pairs. Most methods are suspend functions that switch to the io dispatcher
 * before tracking, while trackProfileFieldEdit and trackUpgradeProfileClick call the provider on
 * the caller's thread. The class holds no state beyond its two dependencies, so the calls need no
 * particular order.
 */
package classifieds.yalla.features.profile

import analytics.AnalyticsProvider
import dispatchers.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import kotlinx.coroutines.withContext

/**
 * The analyticsProvider receives every event and screen name built here, and coroutineDispatchers
 * supplies only the io dispatcher used by the suspend methods.
 */
class ProfileAnalytics(
    private val analyticsProvider: AnalyticsProvider,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    /**
     * A null rate or time leaves its key out of eventDetails entirely rather than sending an empty
     * value. For example, responseRate 80 with responseTime null gives {"response_rate": "80"},
     * and with both null the map is empty.
     */
    suspend fun proContacts(isMyProfile: Boolean, responseRate: Int?, responseTime: Int?) {
        withContext(coroutineDispatchers.io) {
            val data = hashMapOf<String, String>()

            responseRate?.let { data["response_rate"] = it.toString() }
            responseTime?.let { data["response_time"] = it.toString() }

            // One method serves both profile variants, so the tap is told apart only by this
            // screen value.
            val screen = if (isMyProfile) "my_profile" else "user_profile"
            val analyticsEvent = AnalyticsEvent(
                screen = screen,
                component = "contact",
                section = "pro_account",
                element = "button",
                action = "tap",
                eventDetails = data
            )

            analyticsProvider.trackEvent(analyticsEvent)
        }
    }

    /**
     * Records the screen view by name alone, and no event fields are built.
     */
    suspend fun trackUserProfileScreen() {
        withContext(coroutineDispatchers.io) {
            analyticsProvider.trackScreen("user_profile")
        }
    }

    suspend fun trackMyProfileScreen() {
        withContext(coroutineDispatchers.io) {
            analyticsProvider.trackScreen("my_profile")
        }
    }

    /**
     * This method does not switch dispatchers, so the provider call runs on whatever thread the
     * caller uses. The caller's fieldName becomes the section, and no eventDetails argument is
     * passed.
     */
    fun trackProfileFieldEdit(fieldName: String) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "my_profile",
                component = "edit_profile",
                section = fieldName,
                element = "field",
                action = "edit"
            )
        )
    }

    /**
     * The flow id is sent as text under "flow_id", so flowId 3 becomes {"flow_id": "3"}. This
     * method is not a suspend function and runs on the caller's thread.
     */
    fun trackUpgradeProfileClick(flowId: Int) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "edit_profile",
                component = "pro_account",
                section = "upgrade_profile",
                element = "button",
                action = "tap",
                eventDetails = mapOf("flow_id" to flowId.toString()
                )
            )
        )
    }

    /**
     * The count is sent as its decimal string, so 0 is sent as "0" rather than being left out.
     */
    suspend fun onUnViewCountView(unViewCount: Int) {
        withContext(coroutineDispatchers.io) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = "home",
                    component = "tab_bar",
                    section = "tab_bar",
                    element = "unview_count",
                    action = "view",
                    eventDetails = hashMapOf<String, String>().apply {
                        put("unview_count", unViewCount.toString())
                    }
                )
            )
        }
    }

    /**
     * This method uses the same "unview_count" key as onUnViewCountView, but it files the event
     * under my_profile, menu and efficiency.
     */
    suspend fun onEfficiencyClicked(unViewCount: Int) {
        withContext(coroutineDispatchers.io) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = "my_profile",
                    component = "menu",
                    section = "efficiency",
                    element = "button",
                    action = "tap",
                    eventDetails = hashMapOf<String, String>().apply {
                        put("unview_count", unViewCount.toString())
                    }
                )
            )
        }
    }

    /**
     * The caller-supplied section is the only field that varies between these edit-profile taps.
     */
    suspend fun onEditParamClick(section: String) {
        withContext(coroutineDispatchers.io) {

            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = "edit_profile",
                    component = "edit_profile",
                    section = section,
                    element = "button",
                    action = "tap"
                )
            )
        }
    }

    /**
     * Each flag is sent as "true" or "false" under a fixed key, so all four keys are present on
     * every event.
     */
    suspend fun profileStatusEvent(
        screen: String,
        component: String,
        section: String,
        photo: Boolean,
        description: Boolean,
        profileEmail: Boolean,
        profilePhone: Boolean
    ) {
        withContext(coroutineDispatchers.io) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = screen,
                    component = component,
                    section = section,
                    element = "button",
                    action = "tap",
                    eventDetails = hashMapOf<String, String>().apply {
                        put("photo", photo.toString())
                        put("description", description.toString())
                        put("profile_email", profileEmail.toString())
                        put("profile_phone", profilePhone.toString())
                    }
                )
            )
        }
    }

    /**
     * Kotlin picks between this overload and the shorter one by the argument list. This version
     * sends the same four keys plus seven bp_ keys, which gives eleven entries on each event.
     */
    suspend fun profileStatusEvent(
        screen: String,
        component: String,
        section: String,
        photo: Boolean,
        description: Boolean,
        profileEmail: Boolean,
        profilePhone: Boolean,
        bpUrl: Boolean,
        bpSocial: Boolean,
        bpPhones: Boolean,
        bpEmail: Boolean,
        bpWebsite: Boolean,
        bpAddress: Boolean,
        bpBanner: Boolean
    ) {
        withContext(coroutineDispatchers.io) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = screen,
                    component = component,
                    section = section,
                    element = "button",
                    action = "tap",
                    eventDetails = hashMapOf<String, String>().apply {
                        put("photo", photo.toString())
                        put("description", description.toString())
                        put("profile_email", profileEmail.toString())
                        put("profile_phone", profilePhone.toString())
                        put("bp_url", bpUrl.toString())
                        put("bp_social", bpSocial.toString())
                        put("bp_phones", bpPhones.toString())
                        put("bp_email", bpEmail.toString())
                        put("bp_website", bpWebsite.toString())
                        put("bp_address", bpAddress.toString())
                        put("bp_banner", bpBanner.toString())
                    }
                )
            )
        }
    }

    /**
     * The event is filed under section "freedom_limit" on the my_profile menu and carries no
     * eventDetails.
     */
    suspend fun onCartLimitClick() {
        withContext(coroutineDispatchers.io) {
            analyticsProvider.trackEvent(
                AnalyticsEvent(
                    screen = "my_profile",
                    component = "menu",
                    section = "freedom_limit",
                    element = "button",
                    action = "tap"
                )
            )
        }
    }

}
