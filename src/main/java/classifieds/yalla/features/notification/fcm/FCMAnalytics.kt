/*
 * Sends push-notification analytics events through CompositeAnalytics. Both events use component
 * "notifications", label "push" and an empty screen. Permission changes are sent on the caller's
 * thread, while push opens switch to the background dispatcher.
 */
package classifieds.yalla.features.notification.fcm

import analytics.CompositeAnalytics
import dispatchers.CoroutineDispatchers
import app.analytics3.AnalyticsEvent
import kotlinx.coroutines.withContext

class FCMAnalytics(
    private val analyticsProvider: CompositeAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    /**
     * isOn true is sent as action "turn_on" and false as "turn_off".
     */
    fun trackNotificationPermissionChanged(isOn: Boolean) {
        analyticsProvider.trackEvent2(
            AnalyticsEvent(
                screen = "",
                component = "notifications",
                label = "push",
                section = "permission",
                element = "permission",
                action = if (isOn) "turn_on" else "turn_off"
            )
        )
    }

    /**
     * A null section becomes an empty string. push_name is put in eventDetails only when it is
     * non-empty, so the map may be sent empty.
     */
    suspend fun trackPushOpened(section: String?, pushName: String?) =
        withContext(coroutineDispatchers.background()) {
            analyticsProvider.trackEvent2(
                AnalyticsEvent(
                    screen = "",
                    component = "notifications",
                    label = "push",
                    section = section.orEmpty(),
                    element = "push",
                    action = "open",
                    eventDetails = HashMap<String, String>().apply {
                        if (!pushName.isNullOrEmpty()) {
                            put("push_name", pushName)
                        }
                    }
                )
            )
        }
}
