package classifieds.yalla.features.auth.confirmation.sms

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow

/** Analytics of the SMS code screen, in the form AuthAnalytics uses for the call screen. */
class SmsConfirmationViewState(private val analyticsProvider: CompositeAnalytics) {

    fun trackShown() {
        analyticsProvider.trackScreen("sms_validation")
    }

    // An empty error means the code was accepted.
    fun trackConfirmation(mobile: String, error: String, flow: PhoneConfirmationFlow) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "sms_validation",
                component = component(flow),
                section = "confirm",
                element = "button",
                action = "tap",
                eventDetails = HashMap<String, String>().apply {
                    put("status", if (error.isEmpty()) "success" else "error")
                    put("mobile", mobile)
                    if (error.isNotEmpty()) put("error", error)
                }
            )
        )
    }

    fun trackResend() {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "sms_validation",
                component = "sms_validation",
                section = "resend_sms",
                element = "button",
                action = "tap"
            )
        )
    }

    // Registration and Cart count as "authorization", every other flow as "edit_profile", as in
    // SmsConfirmationPresenter.onCallClicked.
    private fun component(flow: PhoneConfirmationFlow): String =
        if (flow == PhoneConfirmationFlow.Registration || flow == PhoneConfirmationFlow.Cart) "authorization" else "edit_profile"
}
