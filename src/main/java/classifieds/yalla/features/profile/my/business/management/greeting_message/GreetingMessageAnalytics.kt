/*
 * Builds analytics events for the greeting-message feature and passes each one to the injected
 * composite tracker. Every event uses component "greetings_message". The three chat events take
 * the screen name from the caller. The switch and save events fix the screen to
 * "greetings_message" and add one detail entry. No state is kept between calls, so the methods can
 * be called in any order.
 */
package classifieds.yalla.features.profile.my.business.management.greeting_message

import app.analytics3.AnalyticsEvent
import analytics.CompositeAnalytics

class GreetingMessageAnalytics(private val analyticsProvider: CompositeAnalytics) {

    fun trackOnboardingTap(screen: String) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                component = "greetings_message",
                section = "chat",
                element = "onboarding",
                action = "tap",
                screen = screen,
            )
        )
    }

    /**
     * This differs from trackOnboardingTap only in action "view", so both events share component,
     * section and element.
     */
    fun trackOnboardingView(screen: String) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                component = "greetings_message",
                section = "chat",
                element = "onboarding",
                action = "view",
                screen = screen,
            )
        )
    }

    /**
     * Element "button" instead of "onboarding" is what separates this tap from trackOnboardingTap.
     */
    fun trackChatButtonTap(screen: String) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                component = "greetings_message",
                section = "chat",
                element = "button",
                action = "tap",
                screen = screen,
            )
        )
    }

    /**
     * Switch state is sent as detail "status". For example, isEnable = false gives {status=off}.
     * The map always has that one entry, so ifEmpty never replaces it with null.
     */
    fun trackSwitchToggle(isEnable: Boolean) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                component = "greetings_message",
                section = "switch",
                element = "button",
                action = "tap",
                screen = "greetings_message",
                eventDetails = buildMap {
                    put(
                        "status",
                        if (isEnable) {
                            "on"
                        } else {
                            "off"
                        },
                    )
                }.ifEmpty { null },
            )
        )
    }

    /**
     * The message text is sent unchanged as the "message" detail value.
     */
    fun trackSaveMessage(message: String) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                component = "greetings_message",
                section = "save",
                element = "button",
                action = "tap",
                screen = "greetings_message",
                eventDetails = buildMap {
                    put(
                        "message",
                        message,
                    )
                }.ifEmpty { null },
            )
        )
    }
}
