/*
 * Builds and sends analytics events for modal forms through CompositeAnalytics.trackEvent2. Every
 * method sets component to "form" and starts eventDetails with event_id and the id as a decimal
 * string, for example 42 becoming "42". The suspend methods move to the background dispatcher with
 * withContext before tracking, while the plain methods call trackEvent2 on the caller's thread.
 * Screen is fixed to "modal" except in the received and viewed events, where the caller passes it.
 * The class holds no state beyond its two injected dependencies.
 */
package classifieds.yalla.features.modals

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.shared.compose.widgets.ButtonStyle
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class ModalCommunicationAnalytics(
    private val analyticsProvider: CompositeAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Records a tap on the form's close button.
     */
    fun trackFormClose(id: Int, eventId: String) {
        analyticsProvider.trackEvent2(
            event = AnalyticsEvent(
                screen = "modal",
                component = "form",
                section = "close",
                element = "button",
                action = "tap",
                eventDetails = HashMap<String, String>().apply {
                    put("event_id", eventId)
                    put("id", id.toString())
                }
            )
        )
    }

    /**
     * Records that a form was deleted, with the section naming the reason.
     */
    suspend fun trackFormDelete(id: Int, eventId: String, isDuplicate: Boolean, isTooOld: Boolean) {
        withContext(coroutineDispatchers.background()) {
            // when(true) takes the first flag that is true, so duplicate wins over too old:
            // isDuplicate=true with isTooOld=true gives "duplicate", and both false gives
            // "no_support".
            val elementType = when (true) {
                isDuplicate -> "duplicate"
                isTooOld -> "session"
                else -> "no_support"
            }

            analyticsProvider.trackEvent2(
                event = AnalyticsEvent(
                    screen = "modal",
                    component = "form",
                    section = elementType,
                    element = "form",
                    action = "delete",
                    eventDetails = HashMap<String, String>().apply {
                        put("event_id", eventId)
                        put("id", id.toString())
                    }
                )
            )
        }
    }

    /**
     * The element is "link" for the Link style and "button_action" for every other style.
     */
    fun trackButtonClick(id: Int, eventId: String, link: DeepLink?, url: String?, buttonStyle: ButtonStyle) {
        analyticsProvider.trackEvent2(
            event = AnalyticsEvent(
                screen = "modal",
                component = "form",
                section = "button",
                element = if(buttonStyle == ButtonStyle.Link) "link" else "button_action",
                action = "tap",
                eventDetails = HashMap<String, String>().apply {
                    put("event_id", eventId)
                    put("id", id.toString())
                    if(link != null) {
                        // A deep link with a null type is logged as an empty app_action_type.
                        put("app_action_type", link.type.orEmpty())
                        // The link's own details are added after event_id and id, so a key with
                        // either name in them overwrites the base value.
                        link.eventDetails?.let { putAll(it) }
                    }
                    // The url key is added only when a url is given.
                    if(url != null) put("url", url)
                }
            )
        )
    }

    /**
     * Records a tap on the send button, along with the caller's form data.
     */
    suspend fun trackSendButtonClick(id: Int, eventId: String, data: Map<String, String>) {
        withContext(coroutineDispatchers.background()) {
            analyticsProvider.trackEvent2(
                event = AnalyticsEvent(
                    screen = "modal",
                    component = "form",
                    section = "button",
                    element = "send",
                    action = "tap",
                    eventDetails = HashMap<String, String>().apply {
                        put("event_id", eventId)
                        put("id", id.toString())
                        // The caller's data is merged last, so its keys replace event_id or id if
                        // they share a name.
                        putAll(data)
                    }
                )
            )
        }
    }

    /**
     * Records that a validation error was shown, using the same merge order as the send event.
     */
    suspend fun trackValidationError(id: Int, eventId: String, data: Map<String, String>) {
        withContext(coroutineDispatchers.background()) {
            analyticsProvider.trackEvent2(
                event = AnalyticsEvent(
                    screen = "modal",
                    component = "form",
                    section = "error",
                    element = "error",
                    action = "view",
                    eventDetails = HashMap<String, String>().apply {
                        put("event_id", eventId)
                        put("id", id.toString())
                        putAll(data)
                    }
                )
            )
        }
    }

    /**
     * Records an error shown on a button action; it adds link details like trackButtonClick, but
     * no url.
     */
    fun trackErrorShown(id: Int, eventId: String, link: DeepLink?) {
        analyticsProvider.trackEvent2(
            event = AnalyticsEvent(
                screen = "modal",
                component = "form",
                section = "error",
                element = "button_action",
                action = "view",
                eventDetails = HashMap<String, String>().apply {
                    put("event_id", eventId)
                    put("id", id.toString())
                    if(link != null) {
                        put("app_action_type", link.type.orEmpty())
                        link.eventDetails?.let { putAll(it) }
                    }
                }
            )
        )
    }

    /**
     * Records that a form was received, using the action "pull" on the screen the caller names.
     */
    suspend fun trackUserReceivedForm(screen: String, id: Int, eventId: String) {
        withContext(coroutineDispatchers.background()) {
            analyticsProvider.trackEvent2(
                event = AnalyticsEvent(
                    screen = screen,
                    component = "form",
                    section = "form",
                    element = "form",
                    action = "pull",
                    eventDetails = HashMap<String, String>().apply {
                        put("event_id", eventId)
                        put("id", id.toString())
                    }
                )
            )
        }
    }

    /**
     * Records that a form was viewed; apart from the action "view", the fields match
     * trackUserReceivedForm.
     */
    suspend fun trackUserViewedForm(screen: String, id: Int, eventId: String) {
        withContext(coroutineDispatchers.background()) {
        analyticsProvider.trackEvent2(
            event = AnalyticsEvent(
                screen = screen,
                component = "form",
                section = "form",
                element = "form",
                action = "view",
                eventDetails = HashMap<String, String>().apply {
                    put("event_id", eventId)
                    put("id", id.toString())
                }
            )
        )
        }
    }
}
