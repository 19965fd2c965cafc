/*
 * Sends the supplier purpose form's analytics events through CompositeAnalytics: a view of the
 * form, a tap on its close button, and taps on purpose buttons with their action details. Each
 * method builds one AnalyticsEvent with the fixed component "supplier" and passes it to
 * trackEvent, and nothing is kept between calls.
 */
package classifieds.yalla.features.freedom.suppliers.purpose

import app.analytics3.AnalyticsEvent
import analytics.CompositeAnalytics
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.shared.compose.widgets.ButtonStyle

class PurposeAnalytics(
    private val analytics: CompositeAnalytics
){

    /**
     * Details are added in order: event_id, then app_action_type (empty when the link has no
     * type), then the link's own eventDetails, then url. Later puts overwrite earlier ones, so a
     * link detail named "url" is replaced by the url argument. With every argument null,
     * eventDetails is sent as null rather than as an empty map.
     */
    fun trackButtonClick(eventId: String?, appActionType: DeepLink?, url: String?, buttonStyle: ButtonStyle) {
        val eventParams = hashMapOf<String, String>()
        if (eventId != null) eventParams.put("event_id", eventId)
        if (appActionType != null) {
            eventParams["app_action_type"] = appActionType.type ?: ""
            appActionType.eventDetails?.let { eventParams.putAll(it) }
        }
        if (url != null) eventParams.put("url", url)
        val detail = if (buttonStyle == ButtonStyle.Link) "link" else "button_action"
        analytics.trackEvent(
            AnalyticsEvent(
                screen = "form",
                component = "supplier",
                section = "button",
                element = detail,
                action = "tap",
                eventDetails = eventParams.takeUnless { it.isEmpty() }
            )
        )
    }

    fun trackClose() {
        val event = AnalyticsEvent(
            screen = "form", component = "supplier",
            section = "close", element = "button", action = "tap"
        )
        analytics.trackEvent(event)
    }

    fun trackPurposeView(screen: String, showSkipButton: Boolean) {
        analytics.trackEvent(
            AnalyticsEvent(
                screen = screen,
                component = "supplier",
                section = "purpose",
                element = if (showSkipButton) "onboarding_form" else "form",
                action = "view"
            )
        )
    }

}
