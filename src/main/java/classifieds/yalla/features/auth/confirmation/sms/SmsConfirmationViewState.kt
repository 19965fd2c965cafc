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

    // A phone change the server accepted; authStatus "waiting" means a confirmation follows.
    fun trackPhoneChange(phone: String, authStatus: String?, phoneStatus: Any?) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "edit_profile",
                component = "edit_profile",
                section = "phone",
                element = "button",
                action = "tap",
                eventDetails = HashMap<String, String>().apply {
                    put("status", "success")
                    put("mobile", phone)
                    authStatus?.let { put("auth_status", it) }
                    phoneStatus?.let { put("phone_status", it.toString()) }
                }
            )
        )
    }

    // A phone change the server refused, with its first error message.
    fun trackPhoneChange(phone: String, failReason: String) {
        analyticsProvider.trackEvent(
            AnalyticsEvent(
                screen = "edit_profile",
                component = "edit_profile",
                section = "phone",
                element = "button",
                action = "tap",
                eventDetails = HashMap<String, String>().apply {
                    put("status", "error")
                    put("mobile", phone)
                    put("error", failReason)
                }
            )
        )
    }

    // Registration and Cart count as "authorization", every other flow as "edit_profile", as in
    // SmsConfirmationPresenter.onCallClicked.
    private fun component(flow: PhoneConfirmationFlow): String =
        if (flow == PhoneConfirmationFlow.Registration || flow == PhoneConfirmationFlow.Cart) "authorization" else "edit_profile"
}
